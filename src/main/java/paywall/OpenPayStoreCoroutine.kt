/*
 * Hands the activity, offer id, offer name and home-dismiss action to the paywall handler so it
 * observes the subscription flow. A deep link names the subscription first (offerId here) and its
 * offer second (offerName), which the link may leave out.
 */
package paywall

import android.app.Activity
import app.billing.SubscriptionDataModel

public suspend fun OpenPayStoreCoroutine(viewModel: PaywallViewModel, activity: Activity, product: List<SubscriptionDataModel>, offerId: String, offerName: String?, homeDismissAction: () -> Unit) {
    viewModel.paywallHandler.observeSubscriptionFlow(activity, offerId, offerName, homeDismissAction)
}
