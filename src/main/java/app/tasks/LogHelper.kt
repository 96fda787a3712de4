package app.tasks

import timber.log.Timber

/**
 * The form the code logs through with a logger in hand: (logger, message, format args, message).
 * The logger is the app's Logger or Timber.Forest; either way the line goes to Timber.
 */
object LogHelper {
    @JvmStatic fun log(logger: Any?, message: String?, args: Array<out Any?>, text: String?) = Timber.d(text ?: message, *args)
    @JvmStatic fun debug(logger: Any?, message: String?, args: Array<out Any?>, text: String?) = Timber.d(text ?: message, *args)
    @JvmStatic fun logMessage(logger: Any?, message: String?, args: Array<out Any?>, text: String?) = Timber.d(text ?: message, *args)
    @JvmStatic fun logBreadcrumb(logger: Any?, message: String?, args: Array<out Any?>, text: String?) = Timber.i(text ?: message, *args)
    @JvmStatic fun logSuccess(logger: Any?, message: String?, args: Array<out Any?>, text: String?) = Timber.i(text ?: message, *args)
}
