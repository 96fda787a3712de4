/*
 * Handles the email sign-up tap. It logs a tap_sign_up analytics event tagged with the email
 * provider, hides the provider options, then navigates to the email sign-up screen.
 */
package app.onboarding

import androidx.navigation.NavHostController
import app.telemetry.AnalyticsTracker
import onboarding.AuthScreen

class SignUpTapAction(
    val viewModel: OnboardingFragment,
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent("tap_sign_up", params = hashMapOf<String?, String?>("provider" to "email"))
        viewModel.getOnboardingViewModel().showProviderOptions.value = false
        AuthScreens.navigateTo(navController, AuthScreen.EMAIL_SIGNUP_SCREEN)
    }
}
