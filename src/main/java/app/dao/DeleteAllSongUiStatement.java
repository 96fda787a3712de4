/*
 * Shared statement that clears songs_ui_table entirely; it takes no arguments, so callers can
 * execute it right after acquire.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSongUiStatement extends SharedSQLiteStatement {
    public DeleteAllSongUiStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM songs_ui_table";
    }
}
