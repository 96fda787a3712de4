/*
 * Click handler that sends an Adjust event tagged "Skip" when telemetry is on, then navigates to
 * the features video route either way. It uses the same token as OverviewNextAction.
 */
package app.introduction.quicktour

import androidx.navigation.NavController
import onboarding.OnboardingRoute as Screen
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class FeaturesVideoSkipAction(
    private val TelemetryEnabled: Boolean,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (TelemetryEnabled) {
            val event = AdjustEvent("ADJUST_EVENT_TOKEN_1")
            event.addCallbackParameter("parameter", "Skip")
            Adjust.trackEvent(event)
        }
        navController.navigate(Screen.FeaturesVideo.name)
    }
}
