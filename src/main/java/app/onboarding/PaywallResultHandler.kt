/*
 * Handles the paywall outcome: a true result first marks onboarding as done, and in every case the
 * fragment then goes home.
 */
package app.onboarding

class PaywallResultHandler(
    val fragment: OnboardingFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean)
    {
        if (result)
            fragment.viewModel.markOnboardingDone()

        fragment.goToHome()
    }
}
