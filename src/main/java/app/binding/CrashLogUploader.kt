/*
 * Turns the held throwable into a stack trace string and uploads it through a suspending call. Any
 * exception thrown while doing so is caught and sent to the crash reporter, so it never escapes
 * handleCrashLog.
 */
package app.binding

import android.util.Log
import logging.Logger
import crash.CrashReporter
import app.imageloading.CrashLogUploader.uploadCrashLogs

internal class CrashLogUploader(private val throwable: Throwable) {
    suspend fun handleCrashLog() {
        try {
            val crashLogs = Log.getStackTraceString(throwable)
            uploadCrashLogs(crashLogs)
        } catch (ex: Exception) {
            // The reported exception is a new one with a fixed message, built only when the upload
            // throws.
            val exception = IllegalStateException("failed uploading logs in crash handler to Firebase storage")
            CrashReporter.report(Logger, "setHandleCrashToCrashlytics: $exception", emptyArray<Any>(), exception)
        }
    }
}
