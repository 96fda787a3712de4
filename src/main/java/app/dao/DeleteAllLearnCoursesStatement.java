/*
 * Shared SQL statement that deletes every row of learn_courses_table; it has no placeholders, so
 * nothing needs binding between acquire and execute.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLearnCoursesStatement extends SharedSQLiteStatement {
    public DeleteAllLearnCoursesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM learn_courses_table";
    }
}
