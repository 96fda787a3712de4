/*
 * Turns productFlow into a flow of offers. Each non-null value is passed, together with the
 * wrapper, to BillingWrapper.findYearlyOffer. A null value is forwarded as null with no lookup.
 */
package app.subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each product of [productFlow] to the yearly A/B test offer of [wrapper].
 */
internal class YearlyAbTestOfferFlow(
    private val productFlow: StateFlow<ProductDetails?>,
    private val wrapper: BillingWrapper,
) : Flow<ProductDetails.SubscriptionOfferDetails?> {
    override suspend fun collect(collector: FlowCollector<ProductDetails.SubscriptionOfferDetails?>) {
        // Every collect builds its own collector around the caller's, so the source is collected
        // afresh for each subscriber.
        productFlow.collect(YearlyAbTestOfferFlowCollector(collector, wrapper))
    }

    class YearlyAbTestOfferFlowCollector(
        private val downstream: FlowCollector<ProductDetails.SubscriptionOfferDetails?>,
        private val wrapper: BillingWrapper,
    ) : FlowCollector<ProductDetails?> {
        override suspend fun emit(value: ProductDetails?) {
            downstream.emit(value?.let { BillingWrapper.findYearlyOffer(wrapper, it) })
        }
    }
}
