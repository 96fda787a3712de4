/*
 * Dismisses a sign-up error by setting the onboarding view model's authUiState to null.
 */
package app.onboarding

class ClearErrorAction2(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        val onboardingViewModel = viewModel.getOnboardingViewModel()
        onboardingViewModel.authUiState.value = null
    }
}
