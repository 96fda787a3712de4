/*
 * Logs a caught exception and records it with Crashlytics, so it is reported without crashing.
 */
package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object CrashLog {
    fun logException(logger: Any?, message: String?, args: Array<out Any?>, throwable: Throwable) {
        Timber.e(throwable, message, *args)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
