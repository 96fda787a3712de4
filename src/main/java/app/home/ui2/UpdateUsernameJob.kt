/*
 * Sends a username change through the view model's session interactor and reports the outcome to
 * two callbacks. The returned flow passes through an error handler built on catch and is then
 * collected. Each emitted profile response calls onFinished, while an upstream failure logs the
 * username and calls onResult with a message instead. Both callbacks run on the main dispatcher,
 * so they can update UI state.
 */
package app.home.ui2

import app.home.compose.ErrorMessageLambda
import app.home.compose.InvokeTwiceLambda
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger

class UpdateUsernameJob(
    private val viewModel: HomeViewModel,
    private val username: String,
    private val onResult: ErrorMessageLambda,
    private val onFinished: InvokeTwiceLambda
) {
    suspend operator fun invoke() {
        viewModel.updateSessionInteractor.run {
            updateUsername(username)
                .handleErrors(username, onResult)
                .collect(UpdateUsernameCollector(onFinished))
        }
    }

    private fun Flow<UserProfileResponse>.handleErrors(
        username: String,
        onResult: ErrorMessageLambda
    ): Flow<UserProfileResponse> = catch { error: Throwable ->
        Logger.error("updateUsername failed: ${error.message}, username = $username")
        withContext(Dispatchers.Main) {
            UpdateUsernameErrorJob(onResult, error)()
        }
    }

    private class UpdateUsernameErrorJob(
        private val onResult: ErrorMessageLambda,
        private val error: Throwable
    ) {
        operator fun invoke() {
            // Falls back to a fixed text when the throwable has no message, so the callback never
            // receives null.
            onResult(error.message ?: "Failed to update username")
        }
    }

    private class UpdateUsernameCollector(
        private val onFinished: InvokeTwiceLambda
    ) : FlowCollector<UserProfileResponse> {
        override suspend fun emit(result: UserProfileResponse) {
            withContext(Dispatchers.Main) {
                onFinished()
            }
        }
    }

}
