/*
 * A Callable that empties songs_table inside one transaction, using the DAO's shared delete-all
 * statement, and returns Unit.
 */
package app.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllSongsCallable implements Callable {
    public final SongDaoImpl songDao;

    public DeleteAllSongsCallable(SongDaoImpl songDaoImpl) {
        this.songDao = songDaoImpl;
    }

    @Override
    public final Object call() {
        SongDaoImpl songDaoImpl = this.songDao;
        SharedSQLiteStatement sharedSQLiteStatement = songDaoImpl.deleteAllStatement;
        RoomDatabase roomDatabase = songDaoImpl.database;
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back even if beginTransaction or the delete throws.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marking success before endTransaction is what commits; an exception skips this
                // line, and the delete is rolled back.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
    }
}
