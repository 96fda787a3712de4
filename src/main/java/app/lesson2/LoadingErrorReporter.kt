/*
 * Sends the current error to Crashlytics only when it is a server failure, wrapping its message2
 * in a new Exception and logging it first; null or other failures are ignored.
 */
package app.lesson2

import logging.Logger
import app.dialog.Failure
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.compose.runtime.State as ComposeState

class LoadingErrorReporter(private val errorState: ComposeState<Failure?>) {
    fun report() {
        if (errorState.value is Failure.ServerFailure) {
            val value = errorState.value as Failure
            val exception = Exception(value.message2)
            Logger.shared.error("setHandleCrashToCrashlytics: $exception")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
