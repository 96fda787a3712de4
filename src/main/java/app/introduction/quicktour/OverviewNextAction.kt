/*
 * Click handler that sends an Adjust event tagged "Next" when telemetry is on, then navigates to
 * the app overview route either way. It shares its event token with FeaturesVideoSkipAction.
 */
package app.introduction.quicktour

import androidx.navigation.NavController
import onboarding.OnboardingRoute as Screen
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class OverviewNextAction(
    private val TelemetryEnabled: Boolean,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (TelemetryEnabled) {
            val event = AdjustEvent("ADJUST_EVENT_TOKEN_1")
            event.addCallbackParameter("parameter", "Next")
            Adjust.trackEvent(event)
        }
        navController.navigate(Screen.AppOverview.name)
    }
}
