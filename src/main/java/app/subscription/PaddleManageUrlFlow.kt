/*
 * Forwards the manageUrl of each Paddle link response to a String collector, one URL per response
 * and in arrival order.
 */
package app.subscription

import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleLinkResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the manage URL from a [PaddleLinkResponse] stream.
 */
internal class PaddleManageUrlFlow<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<PaddleLinkResponse> {

    override suspend fun emit(value: PaddleLinkResponse) {
        downstream.emit(value.manageUrl)
    }

}
