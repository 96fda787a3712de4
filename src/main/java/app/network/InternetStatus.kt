/*
 * The outcome of a request run through requestFlow: Connected carries the result, LogoutError the
 * failure that ended it.
 */
package app.network

sealed class InternetStatus {
    object Idle : InternetStatus()

    object Loading : InternetStatus()

    data class Connected(val type: Any?) : InternetStatus()

    data class LogoutError(val type: Throwable) : InternetStatus() {
        val cause: Throwable get() = type
    }
}
