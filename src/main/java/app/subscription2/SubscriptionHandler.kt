/*
 * Starts purchases for the paywall and remembers where the paywall was opened from (the event
 * parameter and the screen name its analytics events carry). It reaches the store through the
 * billing wrapper: the paywall's purchase button, a deep link to a subscription and Play's
 * in-app messages all go through it.
 */
package app.subscription2

import android.app.Activity
import app.billing.SubscriptionDataModel
import app.dialog.BillingError
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import logging.Logger
import paywall.PaywallViewModel

class SubscriptionHandler(private val viewModel: PaywallViewModel) {
    var eventParam: String = ""
    var screen: String = ""

    val billingWrapper: BillingWrapper get() = viewModel.billing

    /**
     * Opens the store's purchase sheet for [product] with the offer [offerId], or with the
     * product's default offer when no offer has that id. A product the store has not described
     * becomes a billing error; the purchase itself is only confirmed by the store's answer.
     */
    fun startPurchaseFlow(activity: Activity, product: SubscriptionDataModel, offerId: String) {
        val details = billingWrapper.productDetails.value
            .firstOrNull { it.productId == product.subscriptionType.productId }
        val offer = details?.let { findOfferById(it, offerId) ?: billingWrapper.defaultOffer(it) }
        if (details == null || offer == null) {
            viewModel.billingError.value = BillingError.TiersUnavailable("no product details for ${product.subscriptionType.productId}")
            return
        }
        launchBillingFlow(activity, details, offer, null)
    }

    /**
     * Opens the purchase sheet on the main thread; with [oldPurchaseToken] the purchase replaces
     * that subscription. What the store answers comes back to the billing wrapper.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails, oldPurchaseToken: String?) {
        val params = billingWrapper.purchaseParams(productDetails, offer.offerToken, oldPurchaseToken)
        activity.runOnUiThread {
            BillingWrapperAction(billingWrapper, activity, params, 0)()
            Logger.debug("launchBillingFlow ${productDetails.productId} ${offer.offerId} $eventParam/$screen")
        }
    }

    /**
     * A deep link to a subscription: once the store has described the products, buys
     * [productId] with the offer [offerId] (or its base offer) and then runs [onDismiss].
     */
    suspend fun observeSubscriptionFlow(activity: Activity, productId: String, offerId: String?, onDismiss: () -> Unit) {
        billingWrapper.productDetails.filter { it.isNotEmpty() }.take(1)
            .collect(OpenPayStoreCollector<List<ProductDetails>>(offerId, productId, onDismiss, this, activity))
    }

    /**
     * Play's in-app messages over [activity] while the store is connected and, with
     * [checkPurchases], the store's unacknowledged purchases registered with the backend.
     */
    fun enableInAppMessage(activity: Activity?, checkPurchases: Boolean) = InAppMessageLauncher(activity, checkPurchases, this)()
}
