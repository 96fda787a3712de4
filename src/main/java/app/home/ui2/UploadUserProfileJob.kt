/*
 * Uploads a user profile poll through the view model's session interactor and calls onSuccess for
 * each profile response the flow emits. An upstream failure is wrapped in an IllegalStateException
 * that carries the request, and it is sent to the crash log. The catch then ends the flow quietly,
 * so invoke returns normally and onSuccess is not called.
 */
package app.home.ui2

import app.tasks.LogHelper
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import logging.Logger
import reporting.CrashLog

class UploadUserProfileJob(
    private val viewModel: HomeViewModel,
    private val userProfile: UserProfilePoll,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.updateSessionInteractor.run {
            updateUserProfile(userProfile)
                .handleErrors(userProfile)
                .collect(UploadUserProfileCollector(onSuccess))
        }
    }

    private fun Flow<UserProfileResponse>.handleErrors(
        request: UserProfilePoll
    ): Flow<UserProfileResponse> = catch { error: Throwable ->
        val exception = IllegalStateException("updateUserProfile failed: ${error.message}, request = $request")
        CrashLog.logException(Logger, "setHandleCrashToCrashlytics: $exception", emptyArray<Any>(), exception)
    }

    private class UploadUserProfileCollector(
        private val onSuccess: () -> Unit
    ) : FlowCollector<UserProfileResponse> {
        override suspend fun emit(result: UserProfileResponse) {
            // Unlike the other jobs here, this runs in the collecting coroutine's context rather
            // than switching to the main dispatcher.
            onSuccess()
            LogHelper.logSuccess(Logger, "uploadUserProfile success", emptyArray<Any>(), "uploadUserProfile success")
        }
    }

}
