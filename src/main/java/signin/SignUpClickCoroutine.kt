/*
 * Runs sign-up in three steps: validate the email, then the password, then call sign-up. Each step
 * continues only on a valid result. A validation error stops loading and is shown through
 * `messageState`. The sign-up statuses are collected to drive the loading flags, report analytics
 * and navigate on success, and map failures to dialogs or inline messages. The function suspends
 * until the whole chain finishes, so it must be called from a coroutine.
 */
package signin

import android.os.Bundle
import android.view.View
import app.audio.ui.UploadViewModel
import app.dialog.DialogContent
import app.onboarding.SignUpScreenNavigation
import app.telemetry.AnalyticsTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import failure.EmptyException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.network.InternetStatus
import validation.LoginResult

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SignInWithEmailViewModel.onClickSignUp(
    username: String,
    pwd: String,
    success: SignUpScreenNavigation
) {
    // `flatMapConcat` starts each next step only after a valid result arrives and runs them one
    // after another. For example, a single `EmailValid` emission leads to exactly one
    // `validatePassword` collection, which in turn leads to one `signUp` call.
    flow {
        // Validate the email, then the password, and only then sign up
        emitAll(
            authRepository.validateEmail(username)
                .onEach { result ->
                    if (result is LoginResult.EmailError) {
                        // Stops loading before showing the error, so no spinner stays up for a
                        // chain that the filter below ends here.
                        stopLoading()
                        errorState.value = result
                    } else {
                        // Any non-error result clears the message, so an earlier field error
                        // disappears once the input passes.
                        errorState.value = null
                    }
                }
                .filter { it is LoginResult.EmailValid }
                .flatMapConcat { authRepository.validatePassword(pwd) }
                .onEach { result ->
                    if (result is LoginResult.PasswordError) {
                        stopLoading()
                        errorState.value = result
                    } else {
                        errorState.value = null
                    }
                }
                .filter { it is LoginResult.PasswordValid }
                .flatMapConcat { authRepository.signUp(username, pwd) }
        )
    }
        .collect { authResult ->
            when (authResult) {
                is InternetStatus.Idle -> {
                    // Idle leaves both loading flags as they were.
                    Logger.info("Idle don't change loading state")
                }

                is InternetStatus.Loading -> {
                    loadingState.loadingView.setValue(View.VISIBLE)
                    mainViewModel.isLoading.value = true
                }

                is InternetStatus.Connected -> {
                    val params = HashMap<String?, String?>()
                    params["LogInMail"] = "LogInMail"
                    val bundle = Bundle()
                    bundle.putString("LogInMail", "LogInMail")
                    AnalyticsTracker.trackEvent("SignUp", bundle, params)

                    Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))


                    // Inputs are emptied before navigating. On success, the loading flags are not
                    // reset here.
                    clearInputs()
                    success()
                }

                is InternetStatus.LogoutError -> {
                    Logger.error(
                        "setHandleCrashToCrashlytics: " + authResult.type,
                    )
                    FirebaseCrashlytics
                        .getInstance()
                        .recordException(
                            authResult.type,
                        )

                    // There are three outcomes. A failure that is not reportable shows the generic
                    // HTTP dialog. A reportable `EmptyException` becomes an inline message through
                    // `mapAuthError`. Any other reportable error shows the no-internet dialog.
                    val isReportable =
                        UploadViewModel.isReportable(authResult)
                    if (!isReportable) {
                        messageState.value =
                            DialogContent.GenericHttpErrorDialogContent.preset
                    } else {
                        val exception = authResult.type
                        if (exception is EmptyException) {
                            errorState.value = SignInWithEmailViewModel.mapAuthError(exception)
                        } else {
                            messageState.value = DialogContent.NoInternetDialogContent.preset
                        }
                    }

                    // Runs on every failure branch, after the error state is set.
                    stopLoading()
                }
            }
        }
}
