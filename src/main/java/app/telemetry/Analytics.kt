/*
 * Reports an attribution event to Adjust under the event's token.
 */
package app.telemetry

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object Analytics {
    fun send(event: AnalyticsEvent2) {
        Adjust.trackEvent(AdjustEvent(event.token))
    }
}
