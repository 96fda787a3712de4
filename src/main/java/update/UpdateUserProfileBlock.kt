/*
 * Writes the profile as JSON into the session row through the DAO's update statement, inside a
 * transaction, and returns the number of rows changed. A null JSON value binds NULL.
 */
package update

import app.dao.UserDaoImpl
import app.serialization.types.JsonCodec
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import java.util.concurrent.Callable

class UpdateUserProfileBlock(
    val dao: UserDaoImpl,
    val profile: UserProfile
) : Callable<Int> {

    override fun call(): Int {
        val db = dao.database
        val statement = dao.updateUserProfileStatement.acquire()
        val json = JsonCodec.encodeUserProfile(profile)
        if (json == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, json)
        }
        try {
            db.beginTransaction()
            try {
                val rows = statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                return rows
            } finally {
                db.endTransaction()
            }
        } finally {
            dao.updateUserProfileStatement.release(statement)
        }
    }
}
