/*
 * Turns a stream of purchase responses into their success flags. Each call to collect starts a new
 * collection of the source, and a private collector forwards value.success downstream.
 */
package app.subscription

import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the success flag from a [PurchaseResponse] stream.
 */
internal class PurchaseSuccessFlow(
    private val source: Flow<PurchaseResponse>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PurchaseSuccessCollector<PurchaseResponse>(collector))
    }

    private class PurchaseSuccessCollector<T>(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<PurchaseResponse> {

        override suspend fun emit(value: PurchaseResponse) {
            // Emits one Boolean per response, in the source's order, and suspends until downstream
            // has handled it.
            downstream.emit(value.success)
        }
    }

}
