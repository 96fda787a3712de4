/*
 * Exposes the user_table session operations as suspend functions and one Flow. Each operation
 * wraps its database work in a callable or block object that receives this instance, so the object
 * can reach database and the statement fields. Most writes hand their block to F1.I_2.k together
 * with database and return whatever that call yields. The two reads build SQL for the fixed row
 * with id 0, and observeSession lists user_table so the returned flow is tied to that table.
 * loadSession and findUser pick the thread themselves from the current coroutine context before
 * running their work.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import com.lorsaria.amped.room.AppDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import model.session.User
import model.session.UserAppData
import model.session.UserSession
import update.UpdateUserInfoBlock
import update.UpdateUserProfileBlock

@Suppress("UNCHECKED_CAST")
class UserDaoImpl(
    val database: AppDatabase_Impl
) : UserSessionDao {

    /**
     * Type 1 selects the user_table INSERT OR REPLACE statement and the UserSession binding in
     * EntityUpsertAdapter, so a second write with the same id replaces the stored session rather
     * than adding a row.
     */
    val insertAdapter = EntityUpsertAdapter(database, 1)

    init {
        UserSessionDeleteAdapter(database)
    }

    val clearStatement = ClearUserStatement(database)
    val updateAuthorizationStatement = UpdateAuthorizationStatement(database)
    val updateUserProfileStatement = UpdateUserProfileStatement(database)
    val updateUserStatement = UpdateUserStatement(database)
    val updateAppDataStatement = UpdateAppDataStatement(database)

    init {
        UserUpdateStatement(database)
    }

    override suspend fun upsertSession(session: UserSession): Any? {
        return CoroutinesRoom.execute(database, true, UpsertSessionCallable(this, session))
    }

    override suspend fun loadSession(): UserSession? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_table WHERE id = 0 LIMIT 1", 0)
        val _cancellationSignal = CancellationSignal()
        val _callable = UserQueryCallable(this, _statement, 1)
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable) as UserSession?
    }

    override suspend fun saveLogin(): Any? {
        return CoroutinesRoom.execute(database, true, DeleteAllCallable(this))
    }

    override suspend fun updateAuthorization(token: String?): Any? {
        return CoroutinesRoom.execute(database, true, Callable {
            val statement = updateAuthorizationStatement.acquire()
            if (token == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, token)
            }
            try {
                database.beginTransaction()
                try {
                    val rows = statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    rows
                } finally {
                    database.endTransaction()
                }
            } finally {
                updateAuthorizationStatement.release(statement)
            }
        })
    }

    override suspend fun saveProfile(profile: UserProfile): Any? {
        return CoroutinesRoom.execute(database, true, UpdateUserProfileBlock(this, profile))
    }

    override fun observeSession(): Flow<UserSession?> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_table WHERE id = 0", 0)
        val _tableNames = arrayOf("user_table")
        val _callable = UserQueryCallable(this, _statement, 1)
        return CoroutinesRoom.createFlow(database, false, _tableNames, _callable) as Flow<UserSession?>
    }

    override suspend fun saveAppData(user: User): Any? {
        return CoroutinesRoom.execute(database, true, SaveAppDataCallable(this, user))
    }

    override suspend fun findUser(): Any? {
        val block = RunInTransactionFunction(this)
        val db: AppDatabase_Impl = database
        @Suppress("UNCHECKED_CAST")
        return db.withTransaction(block as suspend () -> Any?)
    }

    override suspend fun updateAppData(appData: UserAppData): Any? {
        return CoroutinesRoom.execute(database, true, UpdateUserInfoBlock(this, appData))
    }
}
