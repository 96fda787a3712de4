/*
 * Handles skipping the intro offer. It logs an analytics event, tells the email login and paywall
 * view models that the intro and the offer were skipped, and then navigates to the quick tour
 * step.
 */
package app.onboarding

import app.telemetry.AnalyticsTracker
import onboarding.OnboardingStep
import androidx.navigation.NavController

class SkipIntroClickAction(
    private val viewModel: OnboardingFragment,
    private val navController: NavController,
) : () -> Unit {

    override operator fun invoke() {
        AnalyticsTracker.trackEvent("SkipIntroOffer")

        viewModel.getEmailLoginViewModel().onIntroSkipped()
        val purchaseIntentViewModel = viewModel.paywallViewModel
        purchaseIntentViewModel.onOfferSkipped()

        navigateToStep(navController, OnboardingStep.QUICK_TOUR, true)
    }

}
