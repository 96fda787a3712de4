/*
 * Fetches the Paddle management link from the subscription API through ApiCall.execute.
 */
package app.subscription

import app.flow.HttpErrorFlows

internal class PaddleManagementLinkBlock(
    private val repository: SubscriptionRepository
) {

    suspend operator fun invoke() = HttpErrorFlows.httpFlow {
        repository.api.getPaddleManagementLink()
    }

}
