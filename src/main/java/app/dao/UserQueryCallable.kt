/*
 * Turns the first row of a cursor into one model object, and queryType decides which table shape
 * is read. A value of 0 reads the guides UI row through a GuidesRepository source, and any other
 * value reads the user session row through a UserDaoImpl source. Each branch opens the cursor from
 * the source's database and the given statement, looks columns up by name and converts JSON text
 * columns back into objects. The cursor is closed in a finally block, so it is released even when
 * parsing throws. An empty result gives null rather than an exception.
 */
package app.dao

import com.google.gson.Gson
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import com.lorsaria.amped.room.AppDatabase_Impl
import com.lorsaria.amped.room.models.GuidesUIData
import converter.GuideUiListReadType
import app.serialization.types.JsonCodec
import app.ui.binding.GuidesRepository
import java.util.concurrent.Callable
import model.session.FirebaseAuth
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import model.session.User
import model.session.UserAppData
import model.session.UserSession

class UserQueryCallable(
    val source: Any,
    val statement: RoomSQLiteQuery,
    val queryType: Int,
) : Callable<Any?> {

    /**
     * The caller must pair source with queryType: a GuidesRepository with 0 and a UserDaoImpl with
     * any other value, otherwise the cast throws ClassCastException.
     */
    override fun call(): Any? {
        when (queryType) {
            0 -> {
                val db = (source as GuidesRepository).database as AppDatabase_Impl
                val cursor = query(db, statement, false, null)
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
                    val _cursorIndexOfUi = getColumnIndexOrThrow(cursor, "ui")
                    val _cursorIndexOfToken = getColumnIndexOrThrow(cursor, "token")
                    val _cursorIndexOfSessionExpiry = getColumnIndexOrThrow(cursor, "sessionExpiry")

                    // Only the first row is read, so a query that matches several rows still
                    // returns a single object.
                    return if (cursor.moveToFirst()) {
                        val _tmpId: Int = cursor.getInt(_cursorIndexOfId)
                        val _tmpUi: String?
                        if (cursor.isNull(_cursorIndexOfUi)) {
                            _tmpUi = null
                        } else {
                            _tmpUi = cursor.getString(_cursorIndexOfUi)
                        }
                        val _tmpToken: String?
                        if (cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null
                        } else {
                            _tmpToken = cursor.getString(_cursorIndexOfToken)
                        }
                        GuidesUIData(
                            _tmpId,
                            JsonCodec.gson.fromJson(_tmpUi, GuideUiListReadType().type),
                            _tmpToken,
                            cursor.getLong(_cursorIndexOfSessionExpiry),
                        )
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            }

            else -> {
                // UserDaoImpl passes 1 from observeSession, so this branch serves the session
                // flow.
                val db = (source as UserDaoImpl).database
                val cursor = query(db, statement, false, null)
                try {
                    // Indices are resolved by column name, so the column order in user_table does
                    // not matter to this read.
                    val _cursorIndexOfId: Int =
                        getColumnIndexOrThrow(cursor, "id")
                    val _cursorIndexOfAuthorization: Int =
                        getColumnIndexOrThrow(cursor, "authorization")
                    val _cursorIndexOfIsAnonymousUser: Int =
                        getColumnIndexOrThrow(cursor, "isAnonymousUser")
                    val _cursorIndexOfUser: Int =
                        getColumnIndexOrThrow(cursor, "user")
                    val _cursorIndexOfUserProfile: Int =
                        getColumnIndexOrThrow(cursor, "userProfile")
                    val _cursorIndexOfAppData: Int =
                        getColumnIndexOrThrow(cursor, "appData")
                    val _cursorIndexOfFirebaseAuth: Int =
                        getColumnIndexOrThrow(cursor, "firebaseAuth")
                    return if (cursor.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = cursor.getInt(_cursorIndexOfId)
                        val _tmpAuthorization: String?
                        if (cursor.isNull(_cursorIndexOfAuthorization)) {
                            _tmpAuthorization = null
                        } else {
                            _tmpAuthorization = cursor.getString(_cursorIndexOfAuthorization)
                        }
                        val _tmpIsAnonymousUser: Boolean?
                        val _tmp: Int?
                        if (cursor.isNull(_cursorIndexOfIsAnonymousUser)) {
                            _tmp = null
                        } else {
                            _tmp = cursor.getInt(_cursorIndexOfIsAnonymousUser)
                        }
                        // The flag is stored as an integer. 0 becomes false, 1 or any other
                        // non-zero value such as 2 becomes true, and NULL stays null, so an
                        // unknown state survives the round trip.
                        _tmpIsAnonymousUser = _tmp?.let { it != 0 }
                        val _tmpUser: User
                        val _tmp_1: String?
                        if (cursor.isNull(_cursorIndexOfUser)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = cursor.getString(_cursorIndexOfUser)
                        }
                        _tmpUser = Gson().fromJson(_tmp_1, User::class.java)
                        val _tmpUserProfile: UserProfile?
                        val _tmp_2: String?
                        if (cursor.isNull(_cursorIndexOfUserProfile)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = cursor.getString(_cursorIndexOfUserProfile)
                        }
                        // The profile uses JsonCodec's own converter instead of a plain Gson
                        // instance, so its JSON format has to match what EntityUpsertAdapter
                        // writes with JsonCodec.profileToJson.
                        _tmpUserProfile = JsonCodec.decodeUserProfile(_tmp_2)
                        val _tmpAppData: UserAppData?
                        val _tmp_3: String?
                        if (cursor.isNull(_cursorIndexOfAppData)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = cursor.getString(_cursorIndexOfAppData)
                        }
                        // A fresh Gson is created for each of these columns, while the write path
                        // serializes with JsonCodec.gson; both have to agree on the JSON shape for
                        // UserAppData to read back.
                        _tmpAppData = Gson().fromJson(_tmp_3, UserAppData::class.java)
                        val _tmpFirebaseAuth: FirebaseAuth?
                        val _tmp_4: String?
                        if (cursor.isNull(_cursorIndexOfFirebaseAuth)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = cursor.getString(_cursorIndexOfFirebaseAuth)
                        }
                        // A NULL firebaseAuth column makes Gson return null, so firebaseAuth is
                        // null in the resulting session.
                        _tmpFirebaseAuth = Gson().fromJson(_tmp_4, FirebaseAuth::class.java)

                        UserSession(
                            id = _tmpId,
                            authorization = _tmpAuthorization,
                            isAnonymousUser = _tmpIsAnonymousUser,
                            user = _tmpUser,
                            userProfile = _tmpUserProfile,
                            appData = _tmpAppData,
                            firebase = _tmpFirebaseAuth,
                        )
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            }
        }
    }

    fun finalize() {
        when (queryType) {
            0 -> {
                statement.release()
            }

            else -> {
                statement.release()
            }
        }
    }
}
