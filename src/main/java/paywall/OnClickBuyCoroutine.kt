/*
 * Starts a purchase of the given product and offer through the view model's paywall handler, using
 * the activity.
 */
package paywall

import androidx.fragment.app.n_2
import app.billing.SubscriptionDataModel

public suspend fun OnClickBuyCoroutine(viewModel: PaywallViewModel, activity: n_2, product: SubscriptionDataModel, offerId: String) {
    viewModel.userSubscription.value as SubscriptionDataModel
    viewModel.paywallHandler.startPurchaseFlow(activity, product, offerId)
}
