/*
 * The splash screen's routing once the device is online: the forced-update check runs first; when
 * no update is needed the stored auth data decides the next step. Auth data with an authorization
 * refreshes the user and logs in (SplashFlowCollector), and none goes to onboarding.
 */
package app.splash2

import android.content.Intent
import auth.model.AuthData
import kotlinx.coroutines.flow.first

suspend fun SplashViewModel.checkUserSession() {
    InternetCheckCoroutine(this)()
    // A required update or a failed check stops here; the splash shows its dialog instead. The
    // session check posts its result, so its flag is read again here.
    val updateRequired = runCatching { updateSessionInteractor.authPreferences.updateSessionFlow().first() }
        .getOrDefault(true)
    if (forceUpdateNeeded.value == true || forceUpdateError.value == true || updateRequired) return
    updateSessionInteractor.authPreferences.getAuthData()
        .collect(HasUserSessionFlow<AuthData?>(SplashFlowCollector(this)))
}

/**
 * Called after a successful login: opens the home screen.
 */
fun SplashViewModel.homeCallback(): () -> Unit = {
    intentLiveData.postValue(Intent("action.home.open").setPackage(IntentRoute.APP_PACKAGE))
}

/**
 * Called when the login-time content fetch fails.
 */
fun SplashViewModel.fetchErrorHandler(): (Throwable) -> Unit = FetchErrorHandler(this)
