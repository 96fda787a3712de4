/*
 * Facebook login for the onboarding fragment (FacebookLoginLauncher holds the callback manager):
 * once the login's token and email arrive, the onboarding view model signs in with them, and a
 * success continues as any sign-in from the login screen does.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import kotlinx.coroutines.launch
import onboarding.AuthScreen

class SocialLoginListener(private val fragment: OnboardingFragment) : FacebookLoginListener {
    override fun onFacebookToken(accessToken: String, email: String?) {
        AppLogger.debug("onFacebookLoginResult")
        val onboardingVm = fragment.getOnboardingViewModel()
        onboardingVm.viewModelScope.launch {
            onboardingVm.loginWithFacebook(accessToken, email) { fragment.onSigninSuccess(AuthScreen.LOGIN_SCREEN) }
        }
    }
}
