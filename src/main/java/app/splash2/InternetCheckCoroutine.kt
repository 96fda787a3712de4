/*
 * Asks the force update checker on the IO dispatcher whether an update is mandatory and publishes
 * the answer. The update session is checked only when no update is needed. A failure is logged,
 * sent to Crashlytics and flagged as a force update error.
 */
package app.splash2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class InternetCheckCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        val forceUpdateOutcome = runCatching {
            withContext(Dispatchers.IO) {
                viewModel.forceUpdateChecker.isForceUpdateNeeded()
            }
        }
        forceUpdateOutcome.onSuccess { mustUpdate ->
            viewModel.forceUpdateNeeded.setValue(mustUpdate)
            if (!mustUpdate) {
                // This suspends for as long as the session flow is collected.
                viewModel.checkUpdateSession()
            }
        }
        forceUpdateOutcome.onFailure { throwable: Throwable ->
            val error = Exception("splash: isForceUpdateNeeded API error ${throwable.message}")
            Logger.error("setHandleCrashToCrashlytics: $error")
            FirebaseCrashlytics.getInstance().recordException(error)
            viewModel.forceUpdateError.postValue(true)
        }
    }
}
