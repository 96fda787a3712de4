/*
 * Converts RequestModel objects to and from rows of a SQLite table for the repository base class,
 * which calls contentValuesFromItem when writing and itemFromCursor when reading. Both methods
 * must use the same column names: request_id, method, url, headers, payload, timestamp and ttl.
 * Headers and payload are stored as serialized blobs. A blob that cannot be deserialized, or that
 * holds the wrong type, is read back as an empty map, so the row still loads.
 */
package requests.db

import android.content.ContentValues
import android.database.Cursor
import com.emarsys.core.database.helper.DbHelper
import com.emarsys.core.database.repository.AbstractSqliteRepository
import com.emarsys.core.handler.ConcurrentHandlerHolder
import com.emarsys.core.request.model.RequestMethod
import requests.db.RequestModel
import com.emarsys.core.util.serialization.SerializationException
import com.emarsys.core.util.serialization.SerializationUtils

class RequestDbMapper(tableName: String, dbHelper: DbHelper, handlerHolder: ConcurrentHandlerHolder) :
    AbstractSqliteRepository<RequestModel>(
        tableName,
        dbHelper,
        handlerHolder,
    ) {
    override fun contentValuesFromItem(data: RequestModel): ContentValues {
        return ContentValues().apply {
            put("request_id", data.id)
            // The method is stored by its enum name. Renaming a RequestMethod constant makes older
            // rows fail in valueOf when they are read back.
            put("method", data.method.name)
            put("url", data.url.toString())
            put("headers", SerializationUtils.serializableToBlob(data.headers))
            put("payload", SerializationUtils.serializableToBlob(data.payload))
            put("timestamp", data.timestamp)
            put("ttl", data.ttl)
        }
    }

    override fun itemFromCursor(cursor: Cursor): RequestModel {
        val id = cursor.getString(cursor.getColumnIndexOrThrow("request_id"))
        // valueOf throws IllegalArgumentException for an unknown name, and nothing here catches
        // it, unlike the header and payload reads below.
        val method = RequestMethod.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("method")))
        val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))

        // The cast only checks that the value is a Map, because generic types are erased. A map
        // with non-String values passes here and fails later, wherever a value is used as a
        // String.
        val headers = try {
            val headersBlob = cursor.getBlob(cursor.getColumnIndexOrThrow("headers"))
            @Suppress("UNCHECKED_CAST")
            SerializationUtils.blobToSerializable(headersBlob) as Map<String, String>
        } catch (e: SerializationException) {
            HashMap<String, String>()
        } catch (e: ClassCastException) {
            HashMap<String, String>()
        }

        val payload = try {
            val payloadBlob = cursor.getBlob(cursor.getColumnIndexOrThrow("payload"))
            @Suppress("UNCHECKED_CAST")
            SerializationUtils.blobToSerializable(payloadBlob) as Map<String, Any?>
        } catch (e: SerializationException) {
            HashMap<String, Any?>()
        } catch (e: ClassCastException) {
            HashMap<String, Any?>()
        }
        val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"))
        val ttl = cursor.getLong(cursor.getColumnIndexOrThrow("ttl"))

        // The constructor takes its arguments in a different order from the columns: url, method,
        // payload, headers, timestamp, ttl, then id.
        return RequestModel(url, method, payload, headers, timestamp, ttl, id)
    }
}
