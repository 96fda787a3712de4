/*
 * A flow that collects productFlow.b and re-emits each value mapped through findBaseOffer; a null
 * value is passed on as null.
 */
package app.subscription2

import Zf.S_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import s5.g_2

internal class MappedProductFlow1(
    private val productFlow: S_2<g_2?>,
) : Flow<g_2.d_2?> {
    override suspend fun collect(collector: FlowCollector<g_2.d_2?>) {
        // Each collect starts a new collection of the source, with a fresh collector wrapping the
        // caller's.
        productFlow.b.collect(MappedProductFlow1Collector(collector))
    }

    class MappedProductFlow1Collector(
        private val downstream: FlowCollector<g_2.d_2?>,
    ) : FlowCollector<g_2?> {
        override suspend fun emit(value: g_2?) {
            downstream.emit(value?.findBaseOffer())
        }
    }
}
