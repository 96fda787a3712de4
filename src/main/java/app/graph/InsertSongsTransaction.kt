/*
 * Inserts a batch of songs through the DAO's insert-or-replace adapter inside one transaction.
 */
package app.graph

import app.dao.SongDaoImpl
import com.lorsaria.amped.models.VeldeVia
import java.util.concurrent.Callable

class InsertSongsTransaction(
    val songDao: SongDaoImpl,
    val songs: List<@JvmWildcard VeldeVia>
) : Callable<Unit> {

    override fun call() {
        val db = songDao.database
        db.beginTransaction()
        try {
            songDao.insertionAdapter.insert(songs)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
