/*
 * Click action for the intro video: when result tracking is on it first records an Adjust event,
 * then it always navigates to the onboarding tuner route.
 */
package app.calibration

import androidx.navigation.NavHostController
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class TunerRouteAction(
    private val trackResult: Boolean,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        if (trackResult) {
            // Adjust token of the song result event
            Adjust.trackEvent(
                AdjustEvent("3ccdpi")
            )
        }
        navController.navigate("Onboarding_Tuner")
    }

}
