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
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import com.lorsaria.amped.room.AppDatabase_Impl
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.session.User
import model.session.UserAppData
import model.session.UserSession
import update.UpdateUserInfoBlock
import update.UpdateUserProfileBlock

@Suppress("UNCHECKED_CAST")
class UserDaoImpl(
    val database: AppDatabase_Impl
) : UserDao {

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
        UserSessionUpdateAdapter(database)
    }

    override suspend fun upsertSession(session: UserSession): Any? {
        return F1.I_2.k(database, UpsertSessionCallable(this, session))
    }

    override suspend fun loadSession(): UserSession? {
        val _statement = s4.q_2.i("SELECT * FROM user_table WHERE id = 0 LIMIT 1")
        val _cancellationSignal = CancellationSignal()
        val _callable = LoadSessionQuery(this, _statement)
        val db: s4.m_2 = database
        // When both checks hold, the query runs straight away on the calling thread, and no
        // dispatcher or cancellation handler is set up.
        if (db.k() && db.g().U().n0()) {
            return _callable.call() as UserSession?
        }
        val transactionElement = coroutineContext[s4.t_2.c]
        // A dispatcher carried by an element under s4.t_2.c in the current context is reused; only
        // when there is none is H1.d_2.k asked for a dispatcher.
        val dispatcher = if (transactionElement != null) transactionElement.a else H1.d_2.k(db)
        return suspendCancellableCoroutine { continuation ->
            val job = GlobalScope.launch(
                dispatcher,
                block = s4.e_2(_callable, continuation, null) as suspend CoroutineScope.() -> Unit
            )
            // If the waiting coroutine is cancelled, s4.d_2 receives both the cancellation signal
            // created above and the launched job.
            continuation.invokeOnCancellation(s4.d_2(_cancellationSignal, job))
        }
    }

    override suspend fun saveLogin(): Any? {
        return F1.I_2.k(database, SaveLoginCallable(this))
    }

    override suspend fun fetchToken(token: String): Any? {
        return F1.I_2.k(database, StringArgumentCallable(1, this, token))
    }

    override suspend fun saveProfile(profile: UserProfile): Any? {
        return F1.I_2.k(database, UpdateUserProfileBlock(this, profile))
    }

    override fun observeSession(): Flow<Any?> {
        val _statement = s4.q_2.i("SELECT * FROM user_table WHERE id = 0")
        val _tableNames = arrayOf("user_table")
        val _callable = UserQueryCallable(this, _statement, 1)
        return F1.I_2.h(database, _tableNames, _callable)
    }

    override suspend fun saveAppData(user: User): Any? {
        return F1.I_2.k(database, SaveAppDataCallable(this, user))
    }

    override suspend fun findUser(): Any? {
        val block = FindUserBlock(this)
        val db: AppDatabase_Impl = database
        val transactionBlock = s4.o_2(db, block, null)
        val transactionElement = coroutineContext[s4.t_2.c]
        // Unlike loadSession, no fallback dispatcher is looked up here; a missing element sends
        // control to the executor path below.
        val dispatcher = if (transactionElement != null) transactionElement.a else null
        if (dispatcher != null) {
            return withContext(dispatcher, transactionBlock as suspend CoroutineScope.() -> Any?)
        }
        val context = coroutineContext
        // No transaction dispatcher yet: start the transaction on the internal transaction executor
        return suspendCancellableCoroutine<Any?> { continuation ->
            try {
                val executor = db.c
                executor.execute(s4.n_2(context, continuation, db, transactionBlock))
            } catch (exception: RejectedExecutionException) {
                // If the executor refuses the task, the caller's coroutine is cancelled with an
                // IllegalStateException that wraps the rejection, instead of the exception
                // escaping from execute.
                continuation.cancel(
                    IllegalStateException(
                        "Unable to acquire a thread to perform the database transaction.",
                        exception
                    )
                )
            }
        }
    }

    override suspend fun updateAppData(appData: UserAppData): Any? {
        return F1.I_2.k(database, UpdateUserInfoBlock(this, appData))
    }
}
