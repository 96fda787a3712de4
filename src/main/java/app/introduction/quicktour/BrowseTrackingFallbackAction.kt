/*
 * Behaves exactly like BrowseTrackingAction: same token and "Browse" parameter, sent only with
 * telemetry on, then onBrowse always runs.
 */
package app.introduction.quicktour

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class BrowseTrackingFallbackAction(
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
