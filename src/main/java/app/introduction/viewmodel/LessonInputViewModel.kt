/*
 * Holds the reset-password form: the typed email, the form's status and the message of the last
 * failure (a string resource, or null). submitEmail asks the identity service to send the reset
 * link: LOADING while it runs, SUCCESS once sent; a failure goes back to IDLE with its message.
 */
package app.introduction.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.login.LoginUseCase
import com.lorsaria.amped.R
import failure.WrappedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import logging.Logger

class LessonInputViewModel(private val loginUseCase: LoginUseCase) : ViewModel() {
    val text = mutableStateOf("")
    val status = mutableStateOf(InputStatus.IDLE)
    val error = mutableStateOf<Int?>(null)

    suspend fun submitEmail() {
        status.value = InputStatus.LOADING
        error.value = null
        try {
            loginUseCase.resetPassword(text.value.trim()).collect { Logger.log("reset password sent") }
            status.value = InputStatus.SUCCESS
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error("reset password failed: $e")
            status.value = InputStatus.IDLE
            error.value = when ((e as? WrappedException)?.errorBody?.error?.message) {
                "EMAIL_NOT_FOUND" -> R.string.email_not_exists
                "INVALID_EMAIL" -> R.string.invalid_email
                else -> R.string.unknown_error
            }
        }
    }
}
