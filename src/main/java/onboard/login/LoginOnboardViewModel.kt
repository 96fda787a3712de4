/*
 * Drives the login onboarding screen. The Google and Facebook coroutines feed sign-in states into
 * handleLoginState. It toggles loading in both the LiveData and the state holders, reports success
 * to analytics and Adjust, and routes failures through handleLoginError either to a dialog state
 * or to the inherited error event. At construction, the view's loading visibility and the video
 * view model's loading state are merged into viewState.loadingVideo.
 */
package onboard.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.audio.ui.UploadViewModel
import app.dialog.DialogContent
import app.dialog.DialogContent.SigninAccountExistsDialogContent
import app.dialog.DialogContent.SigninAccountRequiredErrorDialogContent
import app.dialog.DialogContent.SigninDeveloperErrorDialogContent
import app.dialog.DialogContent.SigninGenericErrorDialogContent
import app.dialog.DialogContent.SigninInternalErrorDialogContent
import app.dialog.DialogContent.SigninNetworkErrorDialogContent
import app.livedata.SingleEventLiveData
import app.parsing.utils.PreferencesFactory
import app.video2.VideoViewModel
import app.telemetry.AnalyticsEvent2
import app.telemetry.AnalyticsTracker
import auth.api.AccountAlreadyExistException
import logging.Logger
import app.network.InternetStatus
import signin.SignInProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import java.util.HashMap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.errors.LoginError
import app.provider.LoginProvider
import app.repository.UserSessionRepository
import app.signin.SessionInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginOnboardViewModel(
    val signInToken: String?,
    val interactorThirdPartySignIn: ThirdPartySignInInteractor,
    val videoViewModel: VideoViewModel,
    val authService: SessionInteractor
) : UploadViewModel() {
    val viewState = LoginOnboardViewState()
    /**
     * Created by NewSessionProvider on first access, not at construction.
     */
    val signUpEvent = lazy(NewSessionProvider)
    val errorEvents = SingleEventLiveData<Throwable>()
    /**
     * googleSignInEvent and videoEvent each run their own initializer separately, on first access.
     */
    val googleSignInEvent = lazy(AppConfigProvider)
    /**
     * Mirrors the loading visibility as a Boolean: handleLoginState sets it true on Loading and
     * false on LogoutError.
     */
    val isLoading = mutableStateOf(false, neverEqualPolicy())
    val isVideoLoading = mutableStateOf(false, neverEqualPolicy())
    val preferences = PreferencesFactory.create(MyApp.instance)
    /**
     * The dialog for a failed sign-in; null means no dialog should be shown.
     */
    val signUpErrorState = mutableStateOf<DialogContent?>(null, neverEqualPolicy())
    val loadingVideoLive = MutableLiveData<Boolean?>()
    /**
     * Refers to the same object as loadingVideoLive, so a write through either name is seen
     * through both.
     */
    val loadingVideoLiveData = loadingVideoLive


    val videoEvent = lazy(AppPrefsProvider)

    init {
        val loadingView = viewState.loadingView
        val loadingVideo = viewState.loadingVideo
        // With both sources added, loadingVideo reacts to changes in the view's loading visibility
        // and in the video view model's loading state, and each change runs the handler registered
        // for that source.
        loadingVideo.addSource(loadingView) { visibility ->
            loadingVideo.value = visibility == View.VISIBLE && videoViewModel.loadingState.value == true
        }
        loadingVideo.addSource(videoViewModel.loadingState) { loaded ->
            loadingVideo.value = loadingView.value == View.VISIBLE && loaded!!
        }
    }

    /**
     * Checks run in order. An ApiException always gets a code-based choice, even when it is
     * reportable. Next comes an existing account. Then reportable errors get a message for Google
     * or Facebook. Everything else, including reportable errors from any other provider, is
     * emitted on errorEvent.
     */
    fun handleLoginError(error: InternetStatus.LogoutError, signInMethod: SignInProvider) {
        val throwable = error.type
        if (throwable is ApiException) {
            // Google Play services status codes; cancellations show no dialog
            val content = when ((throwable as? ApiException)?.statusCode) {
                10 -> SigninDeveloperErrorDialogContent.preset
                7 -> SigninNetworkErrorDialogContent.preset
                8, 13, 14 -> SigninInternalErrorDialogContent.preset
                17 -> SigninInternalErrorDialogContent.preset
                4 -> SigninAccountRequiredErrorDialogContent.preset
                // Example: status 12501 sets signUpErrorState to null, which replaces any earlier
                // dialog content with none.
                16, 12501, 12502 -> null
                12500 -> SigninAccountRequiredErrorDialogContent.preset
                else -> SigninGenericErrorDialogContent()
            }
            signUpErrorState.value = content
        } else if (throwable is AccountAlreadyExistException) {
            signUpErrorState.value = SigninAccountExistsDialogContent.preset
        } else if (UploadViewModel.isReportable(error) && signInMethod == SignInProvider.GOOGLE) {
            signUpErrorState.value = SigninGenericErrorDialogContent(R.string.google_sign_in_error_message)
        } else if (UploadViewModel.isReportable(error) && signInMethod == SignInProvider.FACEBOOK) {
            signUpErrorState.value = SigninGenericErrorDialogContent(R.string.facebook_sign_in_error_message)
        } else {
            errors.postValue(Pair(true, throwable))
        }
    }

    companion object {
        /**
         * Handles one sign-in state. Loading shows the loading view and sets isLoading. Idle
         * leaves both as they are. Success tracks a SignUp event and an Adjust event, then invokes
         * the callback without changing loading. LogoutError records to Crashlytics, picks a
         * dialog, then hides loading. Any other state is ignored.
         */
        public fun handleLoginState(
            viewModel: LoginOnboardViewModel,
            response: InternetStatus,
            signInProvider: SignInProvider,
            callback: Function0<Unit>
        ) {
            val TAG = Logger.instance
            if (response is InternetStatus.Loading) {
                TAG.debug("setIsLoading")
                viewModel.viewState.loadingView.value = View.VISIBLE
                viewModel.isLoading.value = true
            } else if (response is InternetStatus.Idle) {
                TAG.warn("Idle don't change loading state")
            } else if (response is InternetStatus.Connected) {
                TAG.debug("thirdPartyEventData")
                // The bundle and the map carry the same single key and value, chosen by provider:
                // FACEBOOK gives facebook, and any other provider gives LoginGoogle.
                val bundle = Bundle()
                if (signInProvider == SignInProvider.FACEBOOK) {
                    bundle.putString("facebook", "facebook")
                } else {
                    bundle.putString("LoginGoogle", "LoginGoogle")
                }
                val hashMap = HashMap<String?, String?>()
                if (signInProvider == SignInProvider.FACEBOOK) {
                    hashMap.put("facebook", "facebook")
                } else {
                    hashMap.put("LoginGoogle", "LoginGoogle")
                }
                val songResult = AnalyticsEvent2.SONG_RESULT
                // Both events are tracked before the callback runs, so a throwing callback cannot
                // prevent them.
                AnalyticsTracker.trackEvent("SignUp", bundle, hashMap)
                Adjust.trackEvent(AdjustEvent("ii83dq"))
                callback.invoke()
            } else if (response is InternetStatus.LogoutError) {
                val error = response.type
                TAG.error("setHandleCrashToCrashlytics: $error")
                // Recorded before handleLoginError, so every failure reaches Crashlytics,
                // including errors that end with no dialog.
                FirebaseCrashlytics.getInstance().recordException(error)
                viewModel.handleLoginError(response, signInProvider)
                // Loading is hidden only after the dialog state has been set.
                viewModel.viewState.loadingView.value = View.GONE
                viewModel.isLoading.value = false
            }
        }
    }

    // The onboarding host's state: whether a session exists, whether the journey was started, the
    // dialog shown on the auth screens, sign-in failures and the one-off "go home" events.
    val userSession: UserSessionRepository get() = authService.users

    val isLoggedIn = mutableStateOf(userSession.hasActiveSession())

    val startOnboarding = MutableStateFlow(false)

    val authUiState = signUpErrorState

    /** Whether the sign-up screen still offers the provider buttons; an email sign-up tap clears it. */
    val showProviderOptions = mutableStateOf(true)

    val signInState = SignInState()

    val navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** After sign-in: true shows the rest of onboarding (the paywall), false goes home, null is undecided. */
    val showOnboardingOrGoHome = mutableStateOf<Boolean?>(null)

    /**
     * Signs in with the Google ID token through the backend (googleLoginCoroutine); without a token
     * the sign-in is reported as a Google login error.
     */
    suspend fun loginWithGoogle(idToken: String?, email: String?, onSuccess: () -> Unit) {
        if (idToken == null) {
            onLoginError(LoginError.Failure(IllegalStateException("no Google ID token for $email")), LoginProvider.GOOGLE)
            return
        }
        googleLoginCoroutine(this, idToken, email, onSuccess)
    }

    /** Signs in with the Facebook access token through the backend (facebookLoginCoroutine). */
    suspend fun loginWithFacebook(accessToken: String, email: String?, onSuccess: () -> Unit) =
        facebookLoginCoroutine(this, accessToken, email, onSuccess)

    /** A failed sign-in: reported to the host, and shown as the dialog handleLoginError picks. */
    fun onLoginError(error: LoginError, provider: LoginProvider) {
        signInState.failures.tryEmit(error to provider)
        val cause = when (error) {
            is LoginError.ApiFailure -> error.exception
            is LoginError.Failure -> error.cause
        }
        handleLoginError(InternetStatus.LogoutError(cause), if (provider == LoginProvider.FACEBOOK) SignInProvider.FACEBOOK else SignInProvider.GOOGLE)
    }

    class SignInState {
        val failures = MutableSharedFlow<Pair<LoginError, LoginProvider>>(extraBufferCapacity = 1)
    }
}
