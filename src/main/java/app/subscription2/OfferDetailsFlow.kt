/*
 * Turns a stream of product details into a stream of single offers. collect subscribes to source.b
 * with an OfferDetailsCollector, which maps each upstream value and forwards it to the caller's
 * collector. It emits exactly one value per upstream value, in upstream order.
 */
package app.subscription2

import Zf.S_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the product details of [source] to the offer with [offerId], falling back to the
 * billing wrapper's default offer.
 *
 * Emits null while there are no product details.
 */
public class OfferDetailsFlow(
    private val source: S_2,
    private val offerId: String?,
    private val billing: BillingWrapper,
) : Flow<s5.g_2.d_2?> {

    override suspend fun collect(collector: FlowCollector<s5.g_2.d_2?>) {
        source.b.collect(
            OfferDetailsCollector<s5.g_2?>(
                downstream = collector,
                offerId = offerId,
                billing = billing,
            ),
        )
    }

    public class OfferDetailsCollector<T>(
        private val downstream: FlowCollector<s5.g_2.d_2?>,
        private val offerId: String?,
        private val billing: BillingWrapper,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A null upstream value skips the lookup and is forwarded as null. Otherwise, a null
            // or unmatched offerId falls back to billing.defaultOffer.
            val productDetails = value as s5.g_2?
            val offerDetails = productDetails
                ?.let { pd -> findOfferById(pd, offerId) ?: billing.defaultOffer(pd) }

            downstream.emit(offerDetails)
        }
    }
}
