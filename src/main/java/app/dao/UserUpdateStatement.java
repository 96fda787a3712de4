/*
 * Adapter whose statement overwrites one user_table row matched by id, using UPDATE OR ABORT.
 * Placeholders 1 to 7 are the columns in order, and 8 is the id to match.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpdateStatement extends EntityInsertionAdapter {
    public UserUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user_table` SET `id` = ?,`authorization` = ?,`isAnonymousUser` = ?,`user` = ?,`userProfile` = ?,`appData` = ?,`firebaseAuth` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    }
}
