/*
 * Runs the DAO's clear statement inside a transaction, so no session row is left.
 */
package app.dao

import java.util.concurrent.Callable

class SaveLoginCallable(val dao: UserDaoImpl) : Callable<Unit> {

    override fun call() {
        val db = dao.database
        val statement = dao.clearStatement.acquire()
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            dao.clearStatement.release(statement)
        }
    }
}
