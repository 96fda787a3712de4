/*
 * The provider buttons of the login and sign-up screens. Facebook asks the LoginManager for the
 * public profile and email, and its result reaches the fragment's SocialLoginHelper through the
 * fragment's onActivityResult. Google starts the fragment's Google sign-in. Email opens the email
 * login form.
 */
package app.onboarding

import androidx.navigation.NavHostController
import app.telemetry.AnalyticsTracker
import com.facebook.login.LoginManager
import onboarding.AuthScreen

class ProviderSignUpAction(private val fragment: OnboardingFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent("tap_sign_up", params = hashMapOf<String?, String?>("provider" to "facebook"))
        LoginManager.getInstance().logInWithReadPermissions(
            fragment,
            fragment.googleLoginHelper.value.callbackManager,
            listOf("public_profile", "email")
        )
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
