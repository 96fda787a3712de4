/*
 * The provider buttons of the login and sign-up screens. Facebook logs in through the fragment's
 * FacebookLoginLauncher, whose callback manager gets the result through the fragment's
 * onActivityResult. Google starts the fragment's Google sign-in. Email opens the email
 * login form.
 */
package app.onboarding

import androidx.navigation.NavHostController
import app.telemetry.AnalyticsTracker
import onboarding.AuthScreen

class ProviderSignUpAction(private val fragment: OnboardingFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent("tap_sign_up", params = hashMapOf<String?, String?>("provider" to "facebook"))
        fragment.googleLoginHelper.value.logIn(fragment)
    }
}

class AltProviderSignUpAction(private val fragment: OnboardingFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent("tap_sign_up", params = hashMapOf<String?, String?>("provider" to "google"))
        fragment.requestGoogleSignIn()
    }
}

class EmailSignInAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        AuthScreens.navigateTo(navController, AuthScreen.EMAIL_LOGIN_SCREEN)
    }
}
