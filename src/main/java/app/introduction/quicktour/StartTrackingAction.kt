/*
 * Wraps onStart so that, with telemetry on, an Adjust event with parameter "Start" is sent first;
 * onStart always runs afterwards.
 */
package app.introduction.quicktour

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class StartTrackingAction(
    private val onStart: () -> Unit, private val TelemetryEnabled: Boolean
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
