/*
 * Room-backed SongUiDao over songs_ui_table. The row is written through SongUiInsertAdapter and
 * read back with its sections parsed by SectionDeserializer.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.plist_models.models.Section
import com.lorsaria.amped.plist_models.models.SongUIData
import com.lorsaria.amped.room.AppDatabase_Impl
import com.lorsaria.amped.room.SectionDeserializer
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The suppression covers the unchecked cast at the end of getAllSongUi, where Room's flow of
 * nullable SongUIData is cast to Flow<SongUIData>.
 */
@Suppress("UNCHECKED_CAST")
class SongUiDao2(val database: AppDatabase_Impl) : SongUiDao {

    /**
     * One adapter, built on this same database, serves every upsertSongUi call.
     */
    val insertAdapter = SongUiInsertAdapter(database)

    override fun getAllSongUi(): Flow<SongUIData> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM songs_ui_table", 0)
        // Room re-runs this callable each time songs_ui_table is invalidated, so every write
        // through upsertSongUi pushes a fresh value into the flow; false means the read runs
        // outside a transaction.
        return CoroutinesRoom.createFlow(database, false, arrayOf("songs_ui_table"), Callable<SongUIData?> {
            val cursor = query(database, _statement, false, null)
            try {
                if (cursor.moveToFirst()) {
                    // A Gson with SectionDeserializer is built for each read, so the sections JSON
                    // written by plain JsonCodec.gson is parsed back through the custom Section
                    // handling.
                    val gson = GsonBuilder().registerTypeAdapter(Section::class.java, SectionDeserializer()).create()
                    // Only the first row is read, and columns are found by name, so the SELECT *
                    // column order does not matter.
                    SongUIData(
                        cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "host")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "name")),
                        gson.fromJson(
                            cursor.getString(getColumnIndexOrThrow(cursor, "sections")),
                            object : TypeToken<List<Section<Any>>>() {}.type
                        ),
                        cursor.getString(getColumnIndexOrThrow(cursor, "token")),
                        cursor.getLong(getColumnIndexOrThrow(cursor, "sessionExpiry"))
                    )
                } else {
                    // An empty table makes the callable return null, and that null is what the
                    // flow emits.
                    null
                }
            } finally {
                // Closing in finally releases the cursor even when Gson throws on malformed
                // sections JSON.
                cursor.close()
            }
        }) as Flow<SongUIData>
    }

    override suspend fun upsertSongUi(songUIData: SongUIData) {
        CoroutinesRoom.execute(database, true, Callable {
            // The explicit begin, success and end calls mean a failed insert is rolled back.
            database.beginTransaction()
            try {
                insertAdapter.insert(songUIData)
                // Success is marked only after insert returns, so a throwing insert skips this
                // line and endTransaction rolls the write back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
