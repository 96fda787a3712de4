/*
 * The form the code reports a non-fatal exception through with a logger in hand: (logger, message,
 * format args, exception). The line is logged as an error and the exception goes to Crashlytics.
 */
package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object ExceptionLogger {
    @JvmStatic fun logException(logger: Any?, message: String?, args: Array<out Any?>, exception: Throwable) {
        Timber.e(message, *args)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
