/*
 * The outcome of a request run through flowFromSuspend: Success carries the result (link for a
 * requested link), LogoutError the failure that ended it.
 */
package status

sealed class InternetStatus<out T> {
    data class Success<out T>(val data: T) : InternetStatus<T>() {
        val link: T get() = data
    }

    data class LogoutError(val error: Throwable) : InternetStatus<Nothing>()
}
