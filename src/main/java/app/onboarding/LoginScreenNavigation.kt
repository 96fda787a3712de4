/*
 * Reports a successful sign-in to the fragment, tagged with the email login screen.
 */
package app.onboarding

import onboarding.AuthScreen

class LoginScreenNavigation(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.onSigninSuccess(AuthScreen.EMAIL_LOGIN_SCREEN)
    }
}
