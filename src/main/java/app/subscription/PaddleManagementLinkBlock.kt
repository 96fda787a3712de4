/*
 * Fetches the Paddle management link from the subscription API through ApiCall.execute.
 */
package app.subscription

import network.ApiCall

internal class PaddleManagementLinkBlock(
    private val repository: SubscriptionRepository
) {

    suspend operator fun invoke() = ApiCall.execute {
        repository.api.getPaddleManagementLink()
    }

}
