/*
 * Data-access contract for famous songs. A single insert and a single delete run synchronously.
 * The batch insert and the transaction call take a coroutine object as continuation. All songs are
 * read as a flow.
 */
package app.dao;

import com.lorsaria.amped.models.VeldeVia;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SongDao {
    void insertSong(VeldeVia veldeVia);

    Object insertSongs(List<? extends VeldeVia> list, Continuation<? super Unit> veldeViaUpdateJob);

    Object runInTransaction(Continuation<? super Unit> suspendLambda);

    void deleteSong(String songId);

    Flow<List<VeldeVia>> getAllSongs();
}
