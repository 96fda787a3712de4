/*
 * Asks the view model's update checker whether a forced update is needed and publishes the Boolean
 * result to refreshSignal. The check runs on the IO dispatcher.
 */
package app.home.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal class CheckAppVersionAction(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching captures any exception from the check, including one thrown inside
        // withContext. A failure is then only logged and leaves refreshSignal unchanged.
        val isForceUpdateNeeded = runCatching {
            val updateChecker = viewModel.updateChecker
            withContext(Dispatchers.IO) { updateChecker.isForceUpdateNeeded() }
        }

        isForceUpdateNeeded
            .onSuccess { result -> viewModel.refreshSignal.value = result }
            .onFailure { error ->
                Logger.error("isForceUpdateNeeded error ${error.message}")
            }
    }
}
