/*
 * Handles a skip click: it looks up the current step's Adjust event token, logs it, and optionally
 * tracks the event. It then sets skipClicked and moves on through onNext.
 */
package app.introduction.quicktour

import androidx.compose.runtime.MutableState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.home.ui2.BarItem
import logging.Logger

class SkipClickAction(
    val onboardingSteps: List<BarItem>,
    val isAdjustTrackingEnabled: Boolean,
    val onNext: FeaturesVideoNavigateAction,
    val currentPage: MutableState<Int>,
    val skipClicked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // currentPage.value must be a valid index into onboardingSteps, or this throws
        // IndexOutOfBoundsException.
        val currentEvent = onboardingSteps[currentPage.value].onboardingAdjustEvent.token
        Logger.instance.log("Skip button clicked, event = $currentEvent")

        if (isAdjustTrackingEnabled) {
            val adjEvent = AdjustEvent(currentEvent)
            adjEvent.addCallbackParameter("parameter", "Skip")
            Adjust.trackEvent(adjEvent)
        }

        // The flag is set before onNext, so it is already true when navigation runs.
        skipClicked.value = true

        onNext()
    }
}
