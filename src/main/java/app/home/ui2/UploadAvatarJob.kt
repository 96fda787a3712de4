/*
 * Uploads an avatar image from a Uri through the view model's session interactor and reports back
 * through two callbacks. Each emitted profile response calls onFinished on the main dispatcher. An
 * upstream failure is first logged to the crash log as an IllegalStateException and then passed to
 * onResult on the main dispatcher. After that the flow ends normally, and onFinished is not
 * called.
 */
package app.home.ui2

import android.net.Uri
import app.home.compose.ErrorMessageHandler
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger
import reporting.CrashLog

class UploadAvatarJob(
    private val viewModel: HomeViewModel,
    private val avatarUri: Uri,
    private val onResult: ErrorMessageHandler,
    private val onFinished: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.updateSessionInteractor.run {
            uploadAvatar(avatarUri)
                .handleErrors(onResult)
                .collect(UploadAvatarCollector(onFinished))
        }
    }

    private fun Flow<UserProfileResponse>.handleErrors(
        onResult: ErrorMessageHandler
    ): Flow<UserProfileResponse> = catch { error: Throwable ->
        val exception = IllegalStateException("uploadAvatar failed: ${error.message}")
        CrashLog.logException(Logger, "setHandleCrashToCrashlytics: $exception", emptyArray<Any>(), exception)
        withContext(Dispatchers.Main) {
            UploadAvatarErrorJob(onResult, error)()
        }
    }

    private class UploadAvatarErrorJob(
        private val onResult: ErrorMessageHandler,
        private val error: Throwable
    ) {
        operator fun invoke() {
            // A throwable without a message still yields readable text, never null.
            onResult(error.message ?: "Failed to upload avatar")
        }
    }

    private class UploadAvatarCollector(
        private val onFinished: () -> Unit
    ) : FlowCollector<UserProfileResponse> {
        override suspend fun emit(result: UserProfileResponse) {
            // Exceptions thrown from onFinished are downstream of catch, so the error handler does
            // not handle them.
            withContext(Dispatchers.Main) {
                onFinished()
            }
        }
    }

}
