/*
 * A flow that passes each value of productFlow.b to billingWrapper.findSubscriptionOffer before it
 * reaches the downstream collector; a null value is emitted as null and the wrapper is not called.
 */
package app.subscription2

import Zf.S_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import s5.g_2

internal class MappedOfferFlow3(
    private val productFlow: S_2<g_2?>,
    private val billingWrapper: BillingWrapper,
) : Flow<g_2.d_2?> {
    override suspend fun collect(collector: FlowCollector<g_2.d_2?>) {
        // Every collection maps through the same BillingWrapper instance, which is handed to each
        // new collector.
        productFlow.b.collect(MappedOfferFlow3Collector(collector, billingWrapper))
    }

    class MappedOfferFlow3Collector(
        private val downstream: FlowCollector<g_2.d_2?>,
        private val billingWrapper: BillingWrapper,
    ) : FlowCollector<g_2?> {
        override suspend fun emit(value: g_2?) {
            downstream.emit(value?.let { billingWrapper.findSubscriptionOffer(it) })
        }
    }
}
