/*
 * Start action for the quick tour. It moves the email-login state to its next program, clears the
 * stored subscription statuses, and then navigates to the quick tour step.
 */
package app.onboarding

import androidx.navigation.NavHostController
import onboarding.OnboardingStep

class QuickTourClickHandler(private val viewModel: OnboardingFragment, private val navController: NavHostController) : (() -> Unit) {
        override fun invoke() {
            // Both resets run before the navigation call.
            viewModel.getEmailLoginViewModel().swapToNextProgram()
            viewModel.paywallViewModel.clearSubscriptionStatusMap()
            navigateToDefault(navController, OnboardingStep.QUICK_TOUR, true)
        }
    }
