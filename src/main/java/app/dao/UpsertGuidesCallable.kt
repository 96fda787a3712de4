/*
 * Writes one GuidesUIData row through the repository's insert adapter inside a transaction.
 */
package app.dao

import app.ui.binding.GuidesRepository
import com.lorsaria.amped.room.AppDatabase_Impl
import com.lorsaria.amped.room.models.GuidesUIData
import java.util.concurrent.Callable

class UpsertGuidesCallable(
    val variant: Int,
    val repository: GuidesRepository,
    val data: GuidesUIData
) : Callable<Unit> {

    override fun call() {
        // The cast expects an AppDatabase_Impl and throws ClassCastException for any other
        // database, before a transaction is opened.
        val db = repository.database as AppDatabase_Impl
        db.beginTransaction()
        try {
            // With a null adapter, !! throws inside the transaction, so success is never marked
            // and endTransaction rolls back.
            repository.insertAdapter!!.insert(data)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
