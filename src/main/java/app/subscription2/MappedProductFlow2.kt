/*
 * A flow that collects productFlow and re-emits each value mapped through findBaseOffer; a null
 * value is passed on as null.
 */
package app.subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.StateFlow

internal class MappedProductFlow2(
    private val productFlow: StateFlow<ProductDetails?>,
) : Flow<ProductDetails.SubscriptionOfferDetails?> {
    override suspend fun collect(collector: FlowCollector<ProductDetails.SubscriptionOfferDetails?>) {
        // Each collect starts a new collection of the source, with a fresh collector wrapping the
        // caller's.
        productFlow.collect(MappedProductFlow2Collector(collector))
    }

    class MappedProductFlow2Collector(
        private val downstream: FlowCollector<ProductDetails.SubscriptionOfferDetails?>,
    ) : FlowCollector<ProductDetails?> {
        override suspend fun emit(value: ProductDetails?) {
            downstream.emit(value?.let { findBaseOffer(it) })
        }
    }
}
