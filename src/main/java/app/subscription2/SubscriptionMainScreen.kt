/*
 * Starts the paywall once on entry by logging a screen analytics event and calling
 * startPaywallFlow, then delegates all drawing to SubscriptionContent.
 */
package app.subscription2

import logging.Logger
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import paywall.PaywallViewModel
import app.telemetry.AnalyticsEvent2
import app.telemetry.AnalyticsTracker
import java.util.HashMap

@Composable
fun SubscriptionMainScreen(
    activity: FragmentActivity,
    viewModel: PaywallViewModel,
    onSkip: () -> Unit,
    onFinish: () -> Unit,
) {
    // The Unit key runs this once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        Logger.log("start Paywall")
        val map = HashMap<String, String>()
        map["Subscription"] = "Subscription"
        val eventType = AnalyticsEvent2.SONG_RESULT
        AnalyticsTracker.trackEvent(
            "Homescreen",
            params = HashMap<String?, String?>(map),
        )
        viewModel.startPaywallFlow()

    }
    // The wrappers notify the view model first, so skipSubscription or endSubscription runs before
    // the caller's onSkip or onFinish.
    SubscriptionContent(
        activity,
        viewModel,
        onSkip = {
            viewModel.skipSubscription()
            onSkip()
        },
        onFinish = {
            viewModel.endSubscription()
            onFinish()
        }
    )
}
