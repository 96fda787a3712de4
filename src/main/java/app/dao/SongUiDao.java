/*
 * Data-access contract for song UI data: read all rows as a flow, and upsert one entry as a
 * suspend-style call.
 */
package app.dao;

import com.lorsaria.amped.plist_models.models.SongUIData;

import app.gamedata.sync.LoadUiSongsCoroutine;
import app.flow.EntityListFlow;

public interface SongUiDao {
    EntityListFlow getAllSongUi();

    Object upsertSongUi(SongUIData songUIData, LoadUiSongsCoroutine loadUiSongsCoroutine);
}
