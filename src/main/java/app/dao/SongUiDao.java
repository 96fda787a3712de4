/*
 * Data-access contract for song UI data: read all rows as a flow, and upsert one entry as a
 * suspend-style call.
 */
package app.dao;

import com.lorsaria.amped.plist_models.models.SongUIData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SongUiDao {
    Flow<SongUIData> getAllSongUi();

    Object upsertSongUi(SongUIData songUIData, Continuation<? super Unit> loadUiSongsCoroutine);
}
