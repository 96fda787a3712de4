/*
 * When invoked, opens the privacy page through the welcome view model's URL launcher.
 */
package app.onboarding

class PrivacyLinkAction(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.getWelcomeViewModel().urlLauncher.open("https://www.vendor.example/privacy")
    }
}
