/*
 * Adapter whose statement updates the songs_ui_table row chosen by id and replaces it on conflict.
 * Placeholders 1 to 6 set the columns in order, and 7 is the id of the row to match.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SongUiReplaceStatement extends EntityInsertionAdapter {
    public SongUiReplaceStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `songs_ui_table` SET `id` = ?,`host` = ?,`name` = ?,`sections` = ?,`token` = ?,`sessionExpiry` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    }
}
