/*
 * Room-backed InfoBoxesDao: reads every info_boxes row as an InfoBox, as a flow over that table.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.lorsaria.amped.plist_models.models.InfoBox
import com.lorsaria.amped.room.AppDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class LabelFormatter(val database: AppDatabase_Impl) : InfoBoxesDao {

    /**
     * Built once and reused; the four placeholders match bind positions 1 to 4, and INSERT OR
     * REPLACE swaps out a stored box with the same id.
     */
    private val insertAdapter = object : EntityInsertionAdapter<InfoBox>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `info_boxes` (`id`,`noteNum`,`velocity`,`text`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: InfoBox) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.noteNum.toLong())
            statement.bindLong(3, entity.velocity.toLong())
            // Text has no null branch, so a box reaching this adapter needs non-null text.
            statement.bindString(4, entity.text)
        }
    }

    override suspend fun insert(infoBox: InfoBox) {
        // runInTransaction commits the insert or rolls it back if it throws; passing true lets
        // CoroutinesRoom run it on Room's transaction path.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction { insertAdapter.insert(infoBox) } })
    }

    override fun getAllInfoBoxes(): Flow<List<InfoBox>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM info_boxes", 0)
        // The flow reruns the query each time info_boxes changes and emits a freshly built list.
        return CoroutinesRoom.createFlow(database, false, arrayOf("info_boxes"), Callable {
            val cursor = query(database, _statement, false, null)
            try {
                // The lookups by name throw when a column is missing; the finally still closes the
                // cursor.
                val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
                val _cursorIndexOfNoteNum = getColumnIndexOrThrow(cursor, "noteNum")
                val _cursorIndexOfVelocity = getColumnIndexOrThrow(cursor, "velocity")
                val _cursorIndexOfText = getColumnIndexOrThrow(cursor, "text")
                // Presized to the row count; an empty table gives an empty list, never null.
                val result = ArrayList<InfoBox>(cursor.count)
                // The cursor starts before the first row, so moveToNext visits each row once, in
                // the order the query returns them.
                while (cursor.moveToNext()) {
                    result.add(
                        InfoBox(
                            cursor.getInt(_cursorIndexOfId),
                            cursor.getInt(_cursorIndexOfNoteNum),
                            cursor.getInt(_cursorIndexOfVelocity),
                            cursor.getString(_cursorIndexOfText)
                        )
                    )
                }
                // The cast changes only the static type, from ArrayList to List.
                result as List<InfoBox>
            } finally {
                // Closing in finally releases the cursor on both the normal and the throwing path.
                cursor.close()
            }
        })
    }
}
