/*
 * Behaves exactly like StartTrackingAction: same token and "Start" parameter, sent only with
 * telemetry on, then onStart always runs.
 */
package app.introduction.quicktour

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class StartTrackingFallbackAction(
    private val onStart: () -> Unit,
    private val TelemetryEnabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (TelemetryEnabled) {
            val event = AdjustEvent("ADJUST_EVENT_TOKEN_2")
            event.addCallbackParameter("parameter", "Start")
            Adjust.trackEvent(event)
        }
        onStart()
    }
}
