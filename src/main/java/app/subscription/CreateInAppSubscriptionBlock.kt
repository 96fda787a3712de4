/*
 * Sends the stored purchase details to the subscription API's create call inside ApiCall.execute,
 * so the caller receives whatever ApiCall.execute returns.
 */
package app.subscription

import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseRequest
import logging.Logger
import app.flow.HttpErrorFlows
import purchase.PurchaseParam

internal class CreateInAppSubscriptionBlock(
    private val repository: SubscriptionRepository,
    private val purchaseParam: PurchaseParam
) {

    /**
     * Each invocation logs the parameters and sends a new request, so calling it twice creates the
     * subscription request twice.
     */
    suspend operator fun invoke() = HttpErrorFlows.httpFlow {
        Logger.log("PurchaseParam.toPurchaseRequest: $purchaseParam")
        // The arguments are positional and must stay in PurchaseRequest's constructor order.
        repository.api.createInAppSubscription(
            PurchaseRequest(
                purchaseParam.status,
                purchaseParam.planType,
                purchaseParam.currentPeriodStart,
                purchaseParam.subscriptionDevice,
                purchaseParam.productId,
                purchaseParam.transactionId,
                purchaseParam.purchaseToken
            )
        )
    }
}
