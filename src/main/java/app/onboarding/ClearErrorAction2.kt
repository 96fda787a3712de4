/*
 * Dismisses a sign-up error by setting the onboarding view model's signUpErrorState to null.
 */
package app.onboarding

class ClearErrorAction2(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        val onboardingViewModel = viewModel.getOnboardingViewModel()
        onboardingViewModel.signUpErrorState.value = null
    }
}
