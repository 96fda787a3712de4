/*
 * Keeps one process-wide token session and refreshes it through tokenApi. getToken and
 * maybeRefreshToken both fall back to refreshTokenWithRetries when no session exists or it has
 * expired. maybeRefreshToken also starts a background refresh in the last five hours before
 * expiry. Refreshes run under the refresh lock and make up to three attempts. On success they
 * store the new session through overwriteSession, which keeps session and sessionState equal.
 */
package app.contenttoken

import app.api.TokenApi
import app.network.RetrofitProvider
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import timber.log.Timber

object TokenRepository {
    private val tokenApi by lazy { RetrofitProvider().getApiRetrofit().create(TokenApi::class.java) }
    private val ioDispatcher = Dispatchers.IO
    private val refreshMutex = Mutex()
    var session: TokenSession? = null
        private set
    val sessionState = mutableStateOf<TokenSession?>(null)

    fun overwriteSession(tokenSession: TokenSession, where: String) {
        Timber.d("overwriteSession token from $where, $tokenSession")
        session = tokenSession
        sessionState.value = session
    }

    private val mockTockenRefreshFailure = mutableStateOf(false)

    /**
     * The session the repository holds, read and replaced directly (debug tools use this).
     */
    var currentSession: TokenSession?
        get() = session
        set(value) {
            session = value
            sessionState.value = value
        }

    /**
     * When true, every refresh attempt fails (debug switch).
     */
    val mockRefreshFailure get() = mockTockenRefreshFailure
    val refreshFailureForTest get() = mockTockenRefreshFailure

    /**
     * Checks the token on the IO dispatcher and refreshes it when needed.
     */
    suspend fun runInIoContext() = maybeRefreshToken()

    suspend fun maybeRefreshToken() {
        // runs the check on ioDispatcher
        withContext(ioDispatcher) {
            // The session is read once, so the null check and the expiry test see the same session
            // even if a refresh replaces it meanwhile.
            val tokenSession = session
            if (tokenSession == null || tokenSession.isExpired()) {
                refreshTokenWithRetries("from maybeRefreshToken")
            } else {
                //if the current token will expire in 5 hours, refresh it in the background

                val fiveHoursInSeconds = 5 * 60 * 60 * 1000
                // Despite its name, fiveHoursInSeconds holds milliseconds (18,000,000), and
                // dividing by 1000 gives 18,000 s. With sessionExpiry 100,000 the threshold is
                // 82,000, so a refresh starts from second 82,001.
                val backgroundRefreshThreshHold = tokenSession.sessionExpiry - fiveHoursInSeconds / 1000L
                if (System.currentTimeMillis() / 1000L > backgroundRefreshThreshHold) {
                    Timber.d("refreshTokenInBackground")
                    // starts the refresh in a new scope on ioDispatcher without waiting for it
                    CoroutineScope(ioDispatcher).launch {
                        refreshTokenWithRetries("from refreshTokenInBackground")
                    }
                }
            }
        }
    }

    suspend fun getToken(): String {
        // Unlike maybeRefreshToken, this runs on the caller's dispatcher, and it returns the empty
        // string when every refresh attempt fails.
        val tokenSession = if (session == null || session!!.isExpired()) {
            refreshTokenWithRetries("from getToken")
        } else {
            session!!.token
        }
        return tokenSession
    }

    private suspend fun refreshTokenWithRetries(where: String): String {
        // acquire the refresh lock; released in finally
        refreshMutex.lock(null)
        try {
            val message = "refreshTokenOnce $where, reason: ${
                if (session == null) "tokenSession is null" 
                else "token is expired"
            }"
            Timber.i(message)
            FirebaseCrashlytics.getInstance().log(message)
            var exception: Throwable? = null
            // repeat is inline, so return token leaves the whole function on the first success,
            // and the finally block still releases the lock.
            repeat(3) {
                try {
                    if (mockTockenRefreshFailure.value) {
                        throw Exception("mockTockenRefreshFailure")
                    }
                    val tokenResponse = tokenApi.refreshToken() // if this fails, exception is thrown.
                    val token = tokenResponse.token

                    overwriteSession(
                        tokenSession = TokenSession(token, tokenResponse.sessionExpiry),
                        where = "refreshTokenOnce"
                    )

                    val message = "refreshTokenOnce success"
                    Timber.i(message)
                    FirebaseCrashlytics.getInstance().log(message)

                    return token
                } catch (ex: Throwable) {
                    if (ex is CancellationException) throw ex
                    // Only the last attempt's exception is kept; after three failures it is always
                    // non-null.
                    exception = ex
                }
            }
            val failMessage = "refreshTokenOnce failed 3 times: ${exception?.message}"
            Timber.i(failMessage)
            FirebaseCrashlytics.getInstance().log(failMessage)

            exception?.let {
                Timber.e("setHandleCrashToCrashlytics: $it")
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        } finally {
            refreshMutex.unlock(null)
        }
        return ""
    }
}
