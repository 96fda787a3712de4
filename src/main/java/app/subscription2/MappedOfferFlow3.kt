/*
 * A flow that passes each value of productFlow to billingWrapper.findSubscriptionOffer before it
 * reaches the downstream collector; a null value is emitted as null and the wrapper is not called.
 */
package app.subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.StateFlow

internal class MappedOfferFlow3(
    private val productFlow: StateFlow<ProductDetails?>,
    private val billingWrapper: BillingWrapper,
) : Flow<ProductDetails.SubscriptionOfferDetails?> {
    override suspend fun collect(collector: FlowCollector<ProductDetails.SubscriptionOfferDetails?>) {
        // Every collection maps through the same BillingWrapper instance, which is handed to each
        // new collector.
        productFlow.collect(MappedOfferFlow3Collector(collector, billingWrapper))
    }

    class MappedOfferFlow3Collector(
        private val downstream: FlowCollector<ProductDetails.SubscriptionOfferDetails?>,
        private val billingWrapper: BillingWrapper,
    ) : FlowCollector<ProductDetails?> {
        override suspend fun emit(value: ProductDetails?) {
            downstream.emit(value?.let { billingWrapper.findSubscriptionOffer(it) })
        }
    }
}
