/*
 * Insert-or-replace adapter for guides_ui_table; the playlist list is stored as JSON text.
 */
package app.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.serialization.types.JsonCodec
import com.lorsaria.amped.room.models.GuidesUIData

class GuidesUiInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<GuidesUIData>(database) {

    /**
     * The four placeholders follow the column order id, ui, token, sessionExpiry, matching bind
     * positions 1 to 4, and a row with the same id is replaced.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `guides_ui_table` (`id`,`ui`,`token`,`sessionExpiry`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: GuidesUIData) {
        statement.bindLong(1, entity.id.toLong())
        // The ui value is serialized with the shared gson instance, so whatever reads the column
        // must parse the same JSON shape.
        statement.bindString(2, JsonCodec.gson.toJson(entity.ui))
        val _tmpToken = entity.token
        // A null token is bound as SQL NULL, because bindString takes no null.
        if (_tmpToken == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpToken)
        }
        // The expiry is written as the Long it already is.
        statement.bindLong(4, entity.sessionExpiry)
    }
}
