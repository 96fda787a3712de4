/*
 * Archives one gift on the server once it has been seen. It runs as a suspend action that takes a
 * coroutine scope. The request is a flow: HTTP errors are handled first, then a retry refreshes
 * the session through the view model's user repository. Any failure that remains is logged and
 * recorded to Crashlytics instead of being thrown to the caller.
 */
package app.home.ui2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.flow.HttpErrorFlows
import app.network.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import logging.Logger

internal class ArchiveGiftAction(
    private val giftId: Int,
    private val viewModel: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.debug("gift $giftId just seen, archiving it")
        val userRepository = viewModel.userRepository
        val userApi = userRepository.userApi
        HttpErrorFlows.handleHttpFlow(viewModel.updateSessionInteractor.authInteractor) { apiCall { userApi.deleteUserGift(giftId) } }
            .catch { throwable ->
                val message = throwable.message
                // The failure is wrapped in a new IllegalStateException that carries the gift id,
                // so the recorded report names the gift that failed. The original throwable is
                // logged separately just below.
                val error = IllegalStateException("Archiving gift $giftId failed: $message")
                Logger.error("setHandleCrashToCrashlytics: $error")
                FirebaseCrashlytics.getInstance().recordException(error)
                Logger.exception(throwable)
            }
            .collect {
                // Runs once for each value the flow emits, and the value itself is ignored.
                Logger.debug("Archiving gift $giftId, result: Success ")
            }
    }
}
