/*
 * Writes one session through the DAO's insert-or-replace adapter inside a transaction.
 */
package app.dao

import java.util.concurrent.Callable
import model.session.UserSession

class UpsertSessionCallable(
    val dao: UserDaoImpl,
    val session: UserSession
) : Callable<Unit> {

    override fun call() {
        val db = dao.database
        db.beginTransaction()
        try {
            dao.insertAdapter.insert(session)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
