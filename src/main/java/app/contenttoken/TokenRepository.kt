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
import com.google.firebase.crashlytics.FirebaseCrashlytics

object TokenRepository {
    private val tokenApi by F9.b_2.k { RetrofitProvider().getApiRetrofit().b(TokenApi::class.java) }
    private val ioDispatcher = Wf.T_2.b
    private val refreshMutex = fg.f_2.a()
    private var session: TokenSession? = null
    private val sessionState = Wf.G_2.h<TokenSession?>(null, E0.C1_2.a)

    fun overwriteSession(tokenSession: TokenSession, where: String) {
        Cg.a_2.a.a("overwriteSession token from $where, $tokenSession")
        session = tokenSession
        sessionState.value = session
    }

    private val mockTockenRefreshFailure = Wf.G_2.h(false, E0.C1_2.a)

    suspend fun maybeRefreshToken() {
        // runs the check on ioDispatcher
        Ae.a_2.u(ioDispatcher) {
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
                    B.v_2.b(Cg.a_2.a, "refreshTokenInBackground", arrayOf<Any>(), "refreshTokenInBackground")
                    // starts the refresh in a new scope on ioDispatcher without waiting for it
                    Ae.a_2.k(Wf.D_2.a(ioDispatcher), null, null, {
                        refreshTokenWithRetries("from refreshTokenInBackground")
                    }, 3)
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
        refreshMutex.d(null)
        try {
            val message = "refreshTokenOnce $where, reason: ${
                if (session == null) "tokenSession is null" 
                else "token is expired"
            }"
            Cg.a_2.a.e(message)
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
                    Cg.a_2.a.e(message)
                    FirebaseCrashlytics.getInstance().log(message)

                    return token
                } catch (ex: Throwable) {
                    // Only the last attempt's exception is kept; after three failures it is always
                    // non-null.
                    exception = ex
                }
            }
            val message = "refreshTokenOnce failed 3 times: ${exception?.message}"
            Cg.a_2.a.e(message)
            FirebaseCrashlytics.getInstance().log(message)

            exception?.let {
                Cg.a_2.a.c("setHandleCrashToCrashlytics: $it")
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        } finally {
            refreshMutex.c(null)
        }
        return ""
    }
}
