/*
 * Default uncaught-exception handler installed by MyApp when log saving is on: it writes the crash
 * into the Timber log (so the file logging tree keeps it), uploads the kept log with the stack
 * trace to the crash folder (app.binding.CrashLogUploader, waiting for it), and then hands the
 * exception to the handler that was installed before it.
 */
package binding

import app.binding.CrashLogUploader
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ScreenStateHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e(throwable, "uncaught exception in thread %s", thread.name)
        runBlocking { CrashLogUploader(throwable).handleCrashLog() }
        previous?.uncaughtException(thread, throwable)
    }
}
