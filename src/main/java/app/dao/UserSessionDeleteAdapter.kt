/*
 * Deletes the user_table row whose id matches the given session.
 */
package app.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import model.session.UserSession

/**
 * Only the id is bound, so the other fields of the passed session do not affect which row is
 * deleted.
 */
class UserSessionDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UserSession>(database) {
    override fun createQuery(): String = "DELETE FROM `user_table` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: UserSession) {
        // A session id that matches no row deletes nothing.
        statement.bindLong(1, entity.id.toLong())
    }
}
