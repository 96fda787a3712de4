/*
 * Turns a lesson-load failure into a Failure for the loading screen. Every failure is first
 * reported to CrashReporter. A Failure is then chosen from the result when there is one, and from
 * the reason code otherwise, and is set on the view model's errorState.
 */
package viewmodels

import app.dialog.Failure
import app.imageloading.FirebaseUploadUtils
import com.downloader.Error as Result2
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.home.ui2.ErrorCode
import java.net.SocketTimeoutException

class LessonLoadErrorCallback(val lessonId: String, val viewModel: LoadingViewModel) : (ErrorCode, String?, Any?) -> Unit{
    override fun invoke(reason: ErrorCode, text: String?, cause: Any?) {
        val message = text.orEmpty()
        val result = cause as Result2?
        val code = result?.code
        val errorMessage = "LessonLoader error: $lessonId, reason=$reason, message=$message, code=$code"
        val exception = IllegalStateException(errorMessage)
        CrashReporter.reportException(Logger, "setHandleCrashToCrashlytics: $exception", arrayOf<Any?>(), exception)

        val newErrorMessage = result?.let {
            // Branches are tried in order, so a cached result takes the first branch even with
            // code 404. For example, cached=false and code=404 gives the ServerFailure with the
            // 404 text, while cached=false, success=true and code=500 gives the TimeoutFailure.
            when {
                it.cached -> {
                    if (it.error is SocketTimeoutException) {
                        Failure.ValidationFailure(reason, message, it.code)
                    } else {
                        Failure.AuthFailure(reason, message ,  R.string.network_error_header, R.string.error_desc_not_authorized, R.string.error_cta_close)
                    }
                }
                it.code == 404 -> {
                    Failure.ServerFailure(reason, message , R.string.network_error_header, R.string.error_desc_404, R.string.error_cta_close)
                }
                it.success -> {
                    Failure.TimeoutFailure(reason, message, R.string.network_error_header, R.string.error_desc_timeout_2, R.string.error_cta_close)
                }
                else -> {
                    Failure.NotFoundFailure(reason, message, it.code)
                }
            }
        } ?: when (reason) {
            ErrorCode.LESSON_LOADING_FAILED -> {
                viewModel.scope.launch {
                    val applicationContext = MyApp.getInstance().applicationContext
                    withContext(Dispatchers.IO) { FirebaseUploadUtils.uploadAndClearLogsFromMemory("corruptedLessons", applicationContext) }
                }
                Failure.RetryableFailure(reason, message, -1, R.string.error_cta_retry, R.string.error_desc_retry_2)
            }
            else -> {
                Failure.NotFoundFailure(reason, message, -1)
            }
        }

        // Replaces any earlier value. Every branch yields a Failure, so a non-null value is always
        // set.
        viewModel.errorState.value = newErrorMessage
    }
}
