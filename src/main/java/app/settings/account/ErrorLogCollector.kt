/*
 * Logs a failed user lookup with the error's string form and does not rethrow.
 */
package app.settings.account

import logging.Logger

internal class ErrorLogCollector {
    operator fun invoke(error: Throwable) {
        Logger.error("get user error $error")
    }
}
