/*
 * Turns productFlow.b into a flow of offers. Each non-null value is passed, together with the
 * wrapper, to BillingWrapper.findYearlyOffer. A null value is forwarded as null with no lookup.
 */
package app.subscription2

import Zf.S_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import s5.g_2

/**
 * Maps each product of [productFlow] to the yearly A/B test offer of [wrapper].
 */
internal class YearlyAbTestOfferFlow(
    private val productFlow: S_2<g_2?>,
    private val wrapper: BillingWrapper,
) : Flow<g_2.d_2?> {
    override suspend fun collect(collector: FlowCollector<g_2.d_2?>) {
        // Every collect builds its own collector around the caller's, so the source is collected
        // afresh for each subscriber.
        productFlow.b.collect(YearlyAbTestOfferFlowCollector(collector, wrapper))
    }

    class YearlyAbTestOfferFlowCollector(
        private val downstream: FlowCollector<g_2.d_2?>,
        private val wrapper: BillingWrapper,
    ) : FlowCollector<g_2?> {
        override suspend fun emit(value: g_2?) {
            downstream.emit(value?.let { BillingWrapper.findYearlyOffer(wrapper, it) })
        }
    }
}
