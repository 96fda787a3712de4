/*
 * Reports a successful sign-in to the fragment, tagged with the email sign-up screen.
 */
package app.onboarding

import onboarding.AuthScreen

class SignUpScreenNavigation(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.onSigninSuccess(AuthScreen.EMAIL_SIGNUP_SCREEN)
    }
}
