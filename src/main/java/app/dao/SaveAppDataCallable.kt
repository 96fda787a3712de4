/*
 * Writes the user as JSON into the session row through the DAO's update-user statement, inside a
 * transaction, and returns the number of rows changed.
 */
package app.dao

import app.serialization.types.JsonCodec
import java.util.concurrent.Callable
import model.session.User

class SaveAppDataCallable(
    val dao: UserDaoImpl,
    val user: User
) : Callable<Int> {

    override fun call(): Int {
        val db = dao.database
        val statement = dao.updateUserStatement.acquire()
        statement.bindString(1, JsonCodec.gson.toJson(user))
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
            dao.updateUserStatement.release(statement)
        }
    }
}
