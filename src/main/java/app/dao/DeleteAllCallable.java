/*
 * A Callable that executes the DAO's clearStatement (DELETE FROM user_table), with no bound
 * arguments, inside one transaction and returns Unit.
 */
package app.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllCallable implements Callable {
    public final UserDaoImpl userSessionDao;

    public DeleteAllCallable(UserDaoImpl userSessionDaoImpl) {
        this.userSessionDao = userSessionDaoImpl;
    }

    @Override
    public final Object call() {
        UserDaoImpl userSessionDaoImpl = this.userSessionDao;
        SharedSQLiteStatement sharedSQLiteStatement = userSessionDaoImpl.getClearStatement();
        RoomDatabase roomDatabase = userSessionDaoImpl.getDatabase();
        // Acquired before beginTransaction and released in the outer finally, so the shared
        // statement is returned whether or not the transaction commits.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Only reaching this line commits; an exception from the execute leaves the
                // transaction unmarked, and endTransaction rolls it back.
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
