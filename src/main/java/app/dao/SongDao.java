/*
 * Data-access contract for famous songs. A single insert and a single delete run synchronously.
 * The batch insert and the transaction call take a coroutine object as continuation. All songs are
 * read as a flow.
 */
package app.dao;

import com.lorsaria.amped.models.VeldeVia;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import viewmodels.VeldeViaUpdateJob;
import app.flow.EntityListFlow;

public interface SongDao {
    void insertSong(VeldeVia veldeVia);

    Object insertSongs(List<? extends VeldeVia> list, VeldeViaUpdateJob veldeViaUpdateJob);

    Object runInTransaction(SuspendLambda suspendLambda);

    void deleteSong(String songId);

    EntityListFlow getAllSongs();
}
