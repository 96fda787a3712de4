/*
 * Shared statement that deletes the songs_table row whose id equals its one placeholder; a NULL id
 * matches nothing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSongStatement extends SharedSQLiteStatement {
    public DeleteSongStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM songs_table WHERE id = ?";
    }
}
