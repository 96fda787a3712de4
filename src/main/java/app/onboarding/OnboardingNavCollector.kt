/*
 * Suspend callable that routes on the three-state onboarding flag each time it is invoked. When
 * true, it navigates to the paywall step with onboarding cleared. When false, it sends the
 * fragment home. When null, it does nothing, so nothing happens until a later call sees a decided
 * value.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import onboarding.OnboardingStep
import app.logging.AppLogger

class OnboardingNavCollector(
    private val navController: NavController,
    private val viewModel: OnboardingFragment,
    val onboardingState: MutableState<Boolean?>
) {
    suspend operator fun invoke()
    {
        // Logs the flag before branching, which also records the calls where it is still null.
        AppLogger.log("showOnboardingOrGoHome=${onboardingState.value}")
        when (onboardingState.value)
        {
            true -> {
                AuthScreens.navigateToDefault(
                    navController,
                    OnboardingStep.PAYWALL,
                    clearOnboarding = true
                )
            }

            false -> viewModel.goToHome()
            null -> Unit
        }
    }
}
