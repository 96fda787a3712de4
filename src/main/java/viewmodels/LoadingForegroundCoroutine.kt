/*
 * Suspends the caller for three seconds on the Default dispatcher, then passes true to
 * loadingForeground. If the coroutine is cancelled during the delay, the value is never passed.
 */
package viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

class LoadingForegroundCoroutine(private val viewModel: LoadingViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            delay(3000L)
            Logger.debug("3s delay ended")
            viewModel.loadingForeground.postValue(true)
        }
    }
}
