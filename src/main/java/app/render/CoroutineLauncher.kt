/*
 * Coroutine helpers shared by view models.
 */
package app.render

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

object CoroutineLauncher {
    /**
     * Logs an uncaught coroutine failure and reports it to Crashlytics instead of crashing.
     */
    fun exceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error("coroutine failed: ${throwable.message}")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
