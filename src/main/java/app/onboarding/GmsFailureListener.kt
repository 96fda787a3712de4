/*
 * Turns a Google Play services task failure into an IllegalStateException and sends it to the
 * crash log, with the original message appended.
 */
package app.onboarding

import com.google.android.gms.tasks.OnFailureListener
import logging.Logger
import reporting.CrashLog

class GmsFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Only the message is kept. The original exception is not attached as the cause.
        val error = IllegalStateException(
            "GMS is not available:" + exception.message
        )
        CrashLog.logException(
            Logger.instance,
            "setHandleCrashToCrashlytics: $error",
            arrayOf<Any>(),
            error
        )
    }
}
