/*
 * Hands the activity, offer id, offer name and home-dismiss action to the paywall handler so it
 * observes the subscription flow.
 */
package paywall

import android.app.Activity
import com.lorsaria.amped.home.HomeDismissAction
import app.billing.SubscriptionDataModel

public suspend fun OpenPayStoreCoroutine(viewModel: PaywallViewModel, activity: Activity, product: List<SubscriptionDataModel>, offerId: String, offerName: String, homeDismissAction: HomeDismissAction) {
    viewModel.paywallHandler.observeSubscriptionFlow(activity, offerId, offerName, homeDismissAction)
}
