/*
 * Shared statement that empties songs_table; with no placeholders it can run straight after
 * acquire, as DeleteAllSongsCallable does.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSongsStatement extends SharedSQLiteStatement {
    public DeleteAllSongsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM songs_table";
    }
}
