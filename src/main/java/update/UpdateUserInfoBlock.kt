/*
 * Writes the app data as JSON into the session row through the DAO's update statement, inside a
 * transaction, and returns the number of rows changed.
 */
package update

import app.dao.UserDaoImpl
import app.serialization.types.JsonCodec
import java.util.concurrent.Callable
import model.session.UserAppData

class UpdateUserInfoBlock(
    val dao: UserDaoImpl,
    val appData: UserAppData
) : Callable<Int> {

    override fun call(): Int {
        val db = dao.database
        val statement = dao.updateAppDataStatement.acquire()
        statement.bindString(1, JsonCodec.gson.toJson(appData))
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
            dao.updateAppDataStatement.release(statement)
        }
    }
}
