/*
 * Handles each emitted list of product details by launching a purchase for the matching
 * subscription's offer. When no offer is found, it reports the problem to the crash log instead.
 * onDismiss is invoked after either outcome.
 */
package app.subscription2

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import crash.CrashReporter
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that opens the Play Store billing flow when a deep link targets a specific subscription.
 *
 * The collector picks the requested offer (or the base offer) of the matching subscription and
 * launches the purchase flow. When no offer can be found it reports the error, and it always
 * invokes the dismiss hook.
 */
public class OpenPayStoreCollector<T>(
    private val offerId: String?,
    private val productId: String?,
    private val onDismiss: () -> Unit,
    private val billing: SubscriptionHandler,
    private val activity: Activity,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val list = value as List<ProductDetails>
        val productDetails = list.firstOrNull { it.productId == productId }
        // A null offerId, or a set offerId that matches nothing, falls back to the base offer. An
        // unmatched productId leaves offer null.
        val offer = productDetails?.let { pd ->
            offerId?.let { findOfferById(pd, it) } ?: findBaseOffer(pd)
        }
        // productDetails is non-null here, because offer can only be non-null when productDetails
        // was.
        offer?.let { offerTemp ->
            billing.launchBillingFlow(activity, productDetails!!, offerTemp, null)
        } ?: run {
            val error = IllegalStateException("openPayStore from deep link error: offer not found, subscription=$productId offerId=$offerId")
            CrashReporter.report(Logger, "setHandleCrashToCrashlytics: $error", emptyArray<Any?>(), error)
        }
        onDismiss.invoke()
    }
}
