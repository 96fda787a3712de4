/*
 * When invoked, opens the terms page through the welcome view model's URL launcher.
 */
package app.onboarding

class TermsLinkAction(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.getWelcomeViewModel().urlLauncher.open("https://www.vendor.example/terms")
    }
}
