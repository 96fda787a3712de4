/*
 * Wraps onBrowse so that, with telemetry on, an Adjust event with parameter "Browse" is sent
 * first; the callback always runs afterwards.
 */
package app.introduction.quicktour

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class BrowseTrackingAction(
    private val onBrowse: () -> Unit,
    private val TelemetryEnabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (TelemetryEnabled) {
            val event = AdjustEvent("ADJUST_EVENT_TOKEN_2")
            event.addCallbackParameter("parameter", "Browse")
            Adjust.trackEvent(event)
        }
        onBrowse()
    }
}
