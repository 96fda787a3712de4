/*
 * Opens the questionnaire's age-span page, the first page of the onboarding journey.
 */
package app.onboarding

import androidx.navigation.NavHostController
import onboarding.JourneyStep

class AgeSpanNavigationAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(JourneyStep.REQUEST_AGE_SPAN_SCREEN.name)
    }
}
