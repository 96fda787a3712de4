/*
 * Logs an error through the given logger and records the throwable in Crashlytics as a non-fatal
 * exception.
 */
package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

object CrashReporter {
    fun report(logger: Logger, message: String, args: Array<out Any?>, throwable: Throwable) {
        logger.reportError(message, args, throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun reportException(logger: Logger, message: String, args: Array<out Any?>, throwable: Throwable) =
        report(logger, message, args, throwable)
}
