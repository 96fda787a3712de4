/*
 * Room-backed FavoriteSongsDao over favorite_songs_table. The song id list is stored as JSON text;
 * reads give the row with id 0.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.serialization.types.JsonCodec
import com.lorsaria.amped.room.AppDatabase_Impl
import com.lorsaria.amped.room.models.FavoriteSongsObject
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The suppression covers the cast of Room's flow of nullable rows to Flow<FavoriteSongsObject> in
 * getFavorites.
 */
@Suppress("UNCHECKED_CAST")
class FavoriteSongsDaoImpl(val database: AppDatabase_Impl) : FavoriteSongsDao {

    /**
     * Built once per DAO and reused by each insert; the two placeholders match bind positions 1
     * and 2.
     */
    val insertAdapter = object : EntityInsertionAdapter<FavoriteSongsObject>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `favorite_songs_table` (`id`,`favoriteSongs`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FavoriteSongsObject) {
            // With INSERT OR REPLACE, writing an object whose id is 0 replaces the row that
            // getFavorites reads instead of adding a second one.
            statement.bindLong(1, entity.id.toLong())
            // The song ids are stored as JSON text, which decodeStringList turns back into a list
            // in getFavorites.
            statement.bindString(2, JsonCodec.encodeStringList(entity.favoriteSongs))
        }
    }

    override fun getFavorites(): Flow<FavoriteSongsObject> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_songs_table WHERE id = 0", 0)
        // createFlow reruns the Callable each time favorite_songs_table changes and emits the
        // freshly read row; false means the read runs outside a transaction.
        return CoroutinesRoom.createFlow(database, false, arrayOf("favorite_songs_table"), Callable<FavoriteSongsObject?> {
            val cursor = query(database, _statement, false, null)
            try {
                // The lookup by name throws when a column is missing; the finally below still
                // closes the cursor.
                val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
                val _cursorIndexOfFavoriteSongs = getColumnIndexOrThrow(cursor, "favoriteSongs")
                // Only the first row is turned into an object.
                if (cursor.moveToFirst()) {
                    // When decodeStringList gives null, the object gets an empty list instead.
                    FavoriteSongsObject(
                        cursor.getInt(_cursorIndexOfId),
                        JsonCodec.decodeStringList(cursor.getString(_cursorIndexOfFavoriteSongs)) ?: emptyList()
                    )
                } else {
                    // With no row at id 0 the Callable gives null, and collectors receive that
                    // null as an emission.
                    null
                }
            } finally {
                cursor.close()
            }
        }) as Flow<FavoriteSongsObject>
    }

    override suspend fun insertFavorite(favorite: FavoriteSongsObject) {
        // Passing true runs the Callable on Room's transaction path, and the begin and end pair
        // inside makes the write a single transaction.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(favorite)
                database.setTransactionSuccessful()
            } finally {
                // If insert throws, setTransactionSuccessful is never reached, so endTransaction
                // rolls the write back.
                database.endTransaction()
            }
        })
    }
}
