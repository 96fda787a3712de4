/*
 * Fetches the user profile through the view model's user repository. The call is wrapped in
 * httpFlow on the repository's session-update interactor. The collector ignores the emitted
 * profile. Failures are caught, wrapped with a message and reported, not rethrown.
 */
package app.home.ui2

import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import logging.Logger
import app.flow.HttpErrorFlows
import kotlinx.coroutines.flow.onEach

internal class FetchUserProfileAction(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userRepository = viewModel.userRepository
        HttpErrorFlows.handleHttpFlow(viewModel.updateSessionInteractor.authInteractor) { userRepository.getUserProfile() }
            .onEach { viewModel.updateSessionInteractor.sessionManager.updateUserProfile(it) }
            .catch { throwable ->
                val error = IllegalStateException("fetchUserProfile failed: ${throwable.message}")
                // reportError receives the log message, an empty array and the wrapped error. The
                // wrapper keeps only the original message, not the original exception as a cause.
                Logger.reportError("setHandleCrashToCrashlytics: $error", emptyArray(), error)
            }
            .collect { _: UserProfile -> }
    }
}
