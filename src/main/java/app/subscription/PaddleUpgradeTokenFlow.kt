/*
 * Forwards the token of each Paddle upgrade-token response to a String collector, one per
 * response, suspending until downstream has handled it.
 */
package app.subscription

import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleUpgradeTokenResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the token from a [PaddleUpgradeTokenResponse] stream.
 */
internal class PaddleUpgradeTokenFlow<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<PaddleUpgradeTokenResponse> {

    override suspend fun emit(value: PaddleUpgradeTokenResponse) {
        downstream.emit(value.token)
    }

}
