/*
 * Holds the input and message state for an email sign-in screen and turns auth failures into
 * user-facing results. The sign-up flow reads `email` and `password`, writes `messageState` or
 * `errorState`, and calls `stopLoading` and `clearInputs` as it goes. Loading is shown in two
 * places: this screen's `loadingState` and the shared `mainViewModel.isLoading`.
 */
package signin

import android.view.View
import androidx.compose.runtime.mutableStateOf
import app.audio.ui.UploadViewModel
import app.dialog.DialogContent
import app.login.signin.SignInInteractor
import app.livedata.SingleEventLiveData
import com.lorsaria.amped.R
import failure.WrappedException
import onboard.login.LoginOnboardViewModel
import validation.LoginResult

class SignInWithEmailViewModel(
    val mainViewModel: LoginOnboardViewModel,
    val authRepository: SignInInteractor,
) : UploadViewModel() {

    private val _successEvent = SingleEventLiveData<Unit>()

    val loadingState = SignInViewState()
    val messageState = mutableStateOf<DialogContent?>(null)
    val errorState = mutableStateOf<LoginResult?>(null)
    val dialogState = messageState
    private val _loading = mutableStateOf(false)
    val email = mutableStateOf("")
    val password = mutableStateOf("")

    fun clearInputs() {
        email.value = ""
        password.value = ""
    }

    /**
     * Resets both loading indicators together, because the sign-up flow turns both on whenever it
     * reports loading.
     */
    fun stopLoading() {
        loadingState.loadingView.setValue(View.GONE)
        mainViewModel.isLoading.value = false
    }

    /** The reset-password link was tapped: the field error of this form no longer applies. */
    fun onResetPasswordClicked() {
        errorState.value = null
    }

    companion object {
        /**
         * A null error body or message falls through to the else branch, so only
         * "INVALID_PASSWORD" produces a password error; every other code is shown against the
         * email field.
         */
        fun mapAuthError(exception: WrappedException): LoginResult {
            val error = exception.errorBody?.error?.message
            return when (error) {
                "EMAIL_EXISTS" -> LoginResult.EmailError(R.string.email_already_exists)
                "INVALID_PASSWORD" -> LoginResult.PasswordError(R.string.incorrect_password)
                "EMAIL_NOT_FOUND" -> LoginResult.EmailError(R.string.email_not_exists)
                else -> LoginResult.EmailError(R.string.unknown_error)
            }
        }
    }

}
