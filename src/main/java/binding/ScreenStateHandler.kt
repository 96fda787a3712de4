/*
 * Default uncaught-exception handler installed by MyApp when log saving is on: it writes the crash
 * into the Timber log (so the file logging tree keeps it) and then hands the exception to the
 * handler that was installed before it.
 */
package binding

import timber.log.Timber

class ScreenStateHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e(throwable, "uncaught exception in thread %s", thread.name)
        previous?.uncaughtException(thread, throwable)
    }
}
