/*
 * Click handler that only navigates to the features video route, sending no tracking event.
 */
package app.introduction.quicktour

import androidx.navigation.NavController
import onboarding.OnboardingRoute as Screen

class FeaturesVideoNavigateAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.FeaturesVideo.name)
    }
}
