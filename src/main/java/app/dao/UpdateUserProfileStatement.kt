/*
 * Sets the profile JSON of the session row (id 0); placeholder 1 is the new value.
 */
package app.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateUserProfileStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE user_table SET userProfile = ? WHERE id = 0"
}
