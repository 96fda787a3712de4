/*
 * Runs an email sign-in as one chain of flows and turns each outcome into view-model state. The
 * email is validated first, then the password, and only then is sign-in attempted; each step
 * starts only after the previous one emits its valid result. An invalid result stops loading and
 * becomes errorState. LoginEventCollector receives every LoginResult from the sign-in flow and
 * sets the loading flags, navigates after success, or reports a failure and picks a dialog or
 * field error.
 */
package signin

import app.onboarding.LoginScreenNavigation
import app.telemetry.AnalyticsTracker
import app.dialog.DialogContent
import failure.WrappedException
import flowutil.scope
import logging.Logger
import app.network.InternetStatus as LoginResult
import network.isHttpError
import validation.LoginResult as ValidationResult
import android.view.View
import app.model.UserAppDataModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal suspend fun SignInWithEmailViewModel.onClickEmailLogin(
    email: String,
    password: String,
    onLoggedIn: LoginScreenNavigation,
) {

    /**
     * Validates the email, then the password, and only then signs in.
     * An invalid step stops loading and exposes its result as the error state.
     */
    val errorHandlingScope = scope {

        authRepository.validateEmail(email)
            .onEach { validation ->
                if (validation is ValidationResult.EmailError) {
                    // Loading is stopped before the error is set, so the form leaves its loading
                    // state whenever validation halts the chain.
                    stopLoading()
                    errorState.value = validation
                } else {
                    // Any other result clears a stale error left from an earlier attempt.
                    errorState.value = null
                }
            }
            .filter { it is ValidationResult.EmailValid }
            .flatMapLatest { authRepository.validatePassword(password) }
            .onEach { validation ->
                if (validation is ValidationResult.PasswordError) {
                    stopLoading()
                    errorState.value = validation
                } else {
                    errorState.value = null
                }
            }
            .filter { it is ValidationResult.PasswordValid }
            .flatMapLatest { authRepository.signIn(email, password) }

    }

    // collect suspends until the chain completes; each LoginResult from signIn goes to a new
    // LoginEventCollector bound to this view model and navigation callback.
    errorHandlingScope.collect(LoginEventCollector(this, onLoggedIn))

}

private class LoginEventCollector(
    private val viewModel: SignInWithEmailViewModel,
    private val onLoggedIn: LoginScreenNavigation,
) : FlowCollector<LoginResult> {

    override suspend fun emit(value: LoginResult) {

        when (value) {

            is LoginResult.Loading -> {

                viewModel.loadingState.loadingView.value = View.VISIBLE
                viewModel.mainViewModel.isLoading.value = true

            }

            is LoginResult.Connected -> {

                with(AnalyticsTracker) {

                    // Song result event at Adjust
                    Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
                    trackLaunchApp(value.type as UserAppDataModel)

                }

                // Inputs are cleared before navigating away with onLoggedIn.
                viewModel.clearInputs()
                onLoggedIn()

            }

            is LoginResult.LogoutError -> {

                val error = value.type
                Logger.error("setHandleCrashToCrashlytics: $error")
                FirebaseCrashlytics.getInstance().recordException(error)

                // A failure that is not an HTTP error shows the no-internet dialog; HTTP failures
                // carrying a WrappedException become errorState through mapAuthError, and any
                // other error shows the generic dialog.
                if (!value.isHttpError()) {

                    viewModel.messageState.value = DialogContent.NoInternetDialogContent.preset

                } else {
                    when (value.type) {
                        is WrappedException -> SignInWithEmailViewModel.mapAuthError(value.type).run {

                            viewModel.errorState.value = this

                        }

                        else -> viewModel.messageState.value = DialogContent.GenericHttpErrorDialogContent.preset

                    }

                }


                // Runs for every failure branch, after the dialog or error has been set.
                viewModel.stopLoading()

            }

            else -> Logger.debug(" login event idling $value")

        }

    }

}
