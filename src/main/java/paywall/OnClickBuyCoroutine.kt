/*
 * Starts a purchase of the given product and offer through the view model's paywall handler, using
 * the activity.
 */
package paywall

import androidx.fragment.app.FragmentActivity
import app.billing.SubscriptionDataModel

public suspend fun OnClickBuyCoroutine(viewModel: PaywallViewModel, activity: FragmentActivity, product: SubscriptionDataModel, offerId: String) {
    viewModel.userSubscription.value as SubscriptionDataModel
    viewModel.paywallHandler.startPurchaseFlow(activity, product, offerId)
}
