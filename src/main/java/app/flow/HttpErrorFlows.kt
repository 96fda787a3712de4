/*
 * Wraps suspend calls in flows dispatched on IO and turns retrofit HTTP failures into app
 * exceptions. A 400 becomes EmptyException and a 403 ChainedException, each carrying the parsed
 * error body; other codes propagate unchanged. handleHttpFlow adds one recovery attempt for 403 by
 * collecting the refresh chain from recoverWithAuth and then running the block again. Every
 * mapping path shares parseErrorBody, which yields null instead of failing.
 */
package app.flow

import app.auth.AuthInteractor
import app.auth.AuthRecoveryLambda
import app.auth.RefreshSessionAction
import app.auth.RefreshSessionFinalAction
import app.auth.RefreshSessionRepositoryAction
import app.auth.RefreshSessionRetryAction
import app.auth.RefreshSessionStoreAction
import app.auth.RefreshSessionTokenAction
import app.auth2.AuthDataLambda
import failure.ChainedException
import failure.EmptyException
import failure.ErrorBody
import auth.model.AuthData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

object HttpErrorFlows {

    fun parseErrorBody(e: HttpException): ErrorBody? {
        return try {
            // Null when there is no response or error body; an empty or non-JSON body also yields
            // null through the catch.
            val stream = e.response()?.errorBody()?.charStream() ?: return null
            Gson().getAdapter(TypeToken.get(ErrorBody::class.java)).read(JsonReader(stream))
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Declared Nothing because every branch throws.
     */
    fun rethrowMapped(e: HttpException): Nothing {
        when (e.code()) {
            400 -> throw EmptyException(parseErrorBody(e))
            403 -> throw ChainedException(parseErrorBody(e))
            else -> throw e
        }
    }

    fun recoverWithAuth(
        e: HttpException,
        sessionManager: AuthInteractor
    ): Flow<Unit> {
        // A 400 throws EmptyException, which escapes handleHttpFlow's HttpException catch; other
        // non-403 codes rethrow the original, which that catch hands to rethrowMapped unchanged.
        return when (e.code()) {
            400 -> throw EmptyException(parseErrorBody(e))
            403 -> {
                // Each stage below wraps the flow built before it, nesting auth data, recovery,
                // refresh, retry, token, repository, store and final actions in that order.
                val sessionState = sessionManager.sessionStore

                val authDtoFlow = (AuthDataLambda(sessionState, null) as suspend () -> AuthData?).asFlow()
                    .map { AuthRecoveryLambda(sessionManager, e)(it) }

                val sessionManagerFlow = authDtoFlow.onEach { RefreshSessionAction(sessionManager)(it) }
                    .flatMapConcat { RefreshSessionRetryAction(sessionManager)(it) }

                val refreshSessionRepositoryFlow = sessionManagerFlow.onEach { RefreshSessionTokenAction(sessionManager)(it) }
                    .flatMapConcat { RefreshSessionRepositoryAction(sessionManager)(it) }

                refreshSessionRepositoryFlow.onEach { RefreshSessionStoreAction(sessionManager)(it) }
                    .flatMapConcat { RefreshSessionFinalAction(sessionManager)(it) }
            }
            else -> throw e
        }
    }

    fun <T> httpFlow(block: suspend () -> T): Flow<T> {
        return flow {
            try {
                // The block runs only when the flow is collected, and it runs on IO because of
                // flowOn.
                emit(block())
            } catch (e: HttpException) {
                try {
                    // For codes other than 400 and 403 this throws the same HttpException, which
                    // the catch rethrows as is.
                    rethrowMapped(e)
                } catch (exception: HttpException) {
                    throw exception
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun <T> handleHttpFlow(
        authInteractor: AuthInteractor,
        block: suspend () -> Flow<T>
    ): Flow<T> {
        return flow {
            try {
                // Forwards each upstream value through this flow's own collector, so values
                // emitted before a failure stay emitted.
                block().collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        this@flow.emit(value)
                    }
                })
            } catch (e: HttpException) {
                try {
                    // Only one recovery is tried: an HTTP failure during recovery or the rerun is
                    // mapped, not retried.
                    val recoverFlow = recoverWithAuth(e, authInteractor)
                    // After recovery, run the block again and forward its values
                    recoverFlow.flatMapConcat { block() }.collect(object : FlowCollector<T> {
                        override suspend fun emit(value: T) {
                            this@flow.emit(value)
                        }
                    })
                } catch (ex: HttpException) {
                    rethrowMapped(ex)
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
