/*
 * Dismiss action that sends onboarding to home.
 */
package app.onboarding

class OnboardingDismissHandler(private val viewModel: OnboardingFragment): Function0<Unit> {
        override fun invoke() {
            viewModel.goToHome()
        }
    }
