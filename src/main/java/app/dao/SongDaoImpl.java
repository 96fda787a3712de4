/*
 * Room-backed SongDao holding one database and four statement helpers, all built once in the
 * constructor. Single inserts and deletes run synchronously, each in its own transaction, after
 * asserting they are not inside a suspending one. Bulk work and the delete-all go through
 * PlistUtils.runInTransaction with a coroutine object. Reads come as a flow from
 * PlistUtils.createFlow over songs_table.
 */
package app.dao;

import com.lorsaria.amped.models.VeldeVia;
import com.lorsaria.amped.room.AppDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.graph.InsertSongsTransaction;

public final class SongDaoImpl implements SongDao {
    public final AppDatabase_Impl database;
    public final DeleteAllSongsStatement deleteAllStatement;
    public final DeleteSongStatement deleteStatement;
    public final SongInsertionAdapter insertionAdapter;
    public final SongUpdateAdapter updateAdapter;

    public SongDaoImpl(AppDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new SongInsertionAdapter(roomDatabase);
        this.updateAdapter = new SongUpdateAdapter(roomDatabase);
        this.deleteStatement = new DeleteSongStatement(roomDatabase);
        this.deleteAllStatement = new DeleteAllSongsStatement(roomDatabase);
    }

    @Override
    public final Object runInTransaction(Continuation<? super Unit> suspendLambda) {
        // The work handed over is DeleteAllSongsCallable, which empties songs_table; the given
        // lambda is passed as the third argument.
        return CoroutinesRoom.execute(this.database, true, new DeleteAllSongsCallable(this), (Continuation) suspendLambda);
    }

    @Override
    public final Flow<List<VeldeVia>> getAllSongs() {
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"songs_table"}, new QuerySongsCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM songs_table", 0)));
    }

    @Override
    public final void insertSong(VeldeVia veldeVia) {
        RoomDatabase roomDatabase = this.database;
        // Throws if called inside a suspending Room transaction, since this blocking path opens
        // its own.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Uses the insert-or-replace statement, so an existing id is overwritten.
            this.insertionAdapter.insert(veldeVia);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object insertSongs(List<? extends VeldeVia> list, Continuation<? super Unit> veldeViaUpdateJob) {
        return CoroutinesRoom.execute(this.database, true, new InsertSongsTransaction(this, list), veldeViaUpdateJob);
    }

    @Override
    public final void deleteSong(String songId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        // The id is bound before the transaction begins. null binds NULL, which deletes nothing
        // because id = NULL is never true.
        if (songId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, songId);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement comes back even if the delete
            // throws.
            this.deleteStatement.release(acquire);
        }
    }
}
