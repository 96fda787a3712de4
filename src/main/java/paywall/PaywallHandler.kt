/*
 * Starts purchases for the paywall and remembers where the paywall was opened from (the event
 * parameter and the screen name its analytics events carry).
 */
package paywall

import android.app.Activity
import app.billing.SubscriptionDataModel
import app.dialog.BillingError
import com.android.billingclient.api.BillingClient
import logging.Logger

class PaywallHandler(private val viewModel: PaywallViewModel) {
    var eventParam: String = ""
    var screen: String = ""

    /**
     * Opens the store's purchase sheet for [product] with the offer [offerId], or with the
     * product's first offer when no offer has that id. A product the store has not described, or
     * a sheet that does not open, becomes a billing error; the purchase itself is only confirmed
     * by the store's answer.
     */
    fun startPurchaseFlow(activity: Activity, product: SubscriptionDataModel, offerId: String) {
        val details = viewModel.billing.productDetails.value
            .firstOrNull { it.productId == product.subscriptionType.productId }
        val offer = details?.subscriptionOfferDetails
            ?.let { offers -> offers.firstOrNull { it.offerId == offerId } ?: offers.firstOrNull() }
        if (details == null || offer == null) {
            viewModel.billingError.value = BillingError.TiersUnavailable("no product details for ${product.subscriptionType.productId}")
            return
        }
        val result = viewModel.billing.launchPurchase(activity, details, offer.offerToken)
        Logger.debug("launchPurchase ${product.subscriptionType} $eventParam/$screen: ${result.responseCode}")
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            viewModel.billingError.value = BillingError.PurchaseError("launchBillingFlow ${result.responseCode} ${result.debugMessage}")
        }
    }
}
