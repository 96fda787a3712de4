/*
 * Turns a stream of product details into a stream of single offers. collect subscribes to source
 * with an OfferDetailsCollector, which maps each upstream value and forwards it to the caller's
 * collector. It emits exactly one value per upstream value, in upstream order.
 */
package app.subscription2

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps the product details of [source] to the offer with [offerId], falling back to the
 * billing wrapper's default offer.
 *
 * Emits null while there are no product details.
 */
public class OfferDetailsFlow(
    private val source: StateFlow<ProductDetails?>,
    private val offerId: String?,
    private val billing: BillingWrapper,
) : Flow<ProductDetails.SubscriptionOfferDetails?> {

    override suspend fun collect(collector: FlowCollector<ProductDetails.SubscriptionOfferDetails?>) {
        source.collect(
            OfferDetailsCollector<ProductDetails?>(
                downstream = collector,
                offerId = offerId,
                billing = billing,
            ),
        )
    }

    public class OfferDetailsCollector<T>(
        private val downstream: FlowCollector<ProductDetails.SubscriptionOfferDetails?>,
        private val offerId: String?,
        private val billing: BillingWrapper,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A null upstream value skips the lookup and is forwarded as null. Otherwise, a null
            // or unmatched offerId falls back to billing.defaultOffer.
            val productDetails = value as ProductDetails?
            val offerDetails = productDetails
                ?.let { pd -> findOfferById(pd, offerId) ?: billing.defaultOffer(pd) }

            downstream.emit(offerDetails)
        }
    }
}
