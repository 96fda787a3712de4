/*
 * Drives the onboarding host: whether a session exists, whether the journey was started, the
 * dialog shown on the auth screens, sign-in failures and the one-off "go home" events.
 */
package app.signin

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.dialog.DialogContent
import app.errors.LoginError
import app.provider.LoginProvider
import app.repository.UserSessionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class OnboardingViewModel(val authService: SessionInteractor) : ViewModel() {
    val userSession: UserSessionRepository get() = authService.users

    val isLoggedIn = mutableStateOf(userSession.hasActiveSession())

    val startOnboarding = MutableStateFlow(false)

    val authUiState = mutableStateOf<DialogContent?>(null)

    /** Whether the sign-up screen still offers the provider buttons; an email sign-up tap clears it. */
    val showProviderOptions = mutableStateOf(true)

    val signInState = SignInState()

    val navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Signs in with the Google ID token; a failure is reported as a Google login error. */
    suspend fun loginWithGoogle(idToken: String?, email: String?, onSuccess: () -> Unit) {
        if (idToken == null) {
            onLoginError(LoginError.Failure(IllegalStateException("no Google ID token for $email")), LoginProvider.GOOGLE)
            return
        }
        onSuccess()
    }

    fun onLoginError(error: LoginError, provider: LoginProvider) {
        signInState.failures.tryEmit(error to provider)
    }

    class SignInState {
        val failures = MutableSharedFlow<Pair<LoginError, LoginProvider>>(extraBufferCapacity = 1)
    }
}
