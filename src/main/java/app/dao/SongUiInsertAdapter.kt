/*
 * Insert-or-replace adapter for songs_ui_table; the sections list is stored as JSON text.
 */
package app.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.serialization.types.JsonCodec
import com.lorsaria.amped.plist_models.models.SongUIData

class SongUiInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<SongUIData>(database) {

    /**
     * With OR REPLACE, a row whose id already exists is replaced instead of failing on the key,
     * which is what makes this an upsert.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `songs_ui_table` (`id`,`host`,`name`,`sections`,`token`,`sessionExpiry`) VALUES (?,?,?,?,?,?)"

    /**
     * Placeholders are 1-based and follow the column list order, so any change to the column list
     * must be matched here.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: SongUIData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.host)
        statement.bindString(3, entity.name)
        // The sections list is stored as a single JSON text column, which the DAO reads back with
        // SectionDeserializer.
        statement.bindString(4, JsonCodec.gson.toJson(entity.sections))
        statement.bindString(5, entity.token)
        statement.bindLong(6, entity.sessionExpiry)
    }
}
