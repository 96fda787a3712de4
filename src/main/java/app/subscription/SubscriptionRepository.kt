/*
 * The subscription repository: the subscription backend service and the connectivity monitor its
 * requests check first. BaseFragment and the paywall factories build one for the Paddle upgrade
 * repository; the billing wrapper registers Play purchases through it. Each call is a cold flow
 * run through HttpErrorFlows.httpFlow; the response is logged, then mapped to what the caller
 * reads (the purchase's success flag, the management URL, the upgrade token).
 */
package app.subscription

import billing.SubscriptionApi
import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleLinkResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleUpgradeTokenResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseResponse
import app.flow.HttpErrorFlows
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import network.InternetHelper
import purchase.PurchaseParam

class SubscriptionRepository(
    val connectivityMonitor: InternetHelper,
    val api: SubscriptionApi,
) {
    /**
     * Purchases the backend answered as not registered; they are sent again by the billing
     * wrapper's recovery.
     */
    @JvmField
    val pendingRequests: MutableList<PurchaseParam> = CopyOnWriteArrayList()

    /**
     * Registers a Play purchase with the backend and emits whether it succeeded.
     */
    suspend fun createInAppSubscription(purchaseParam: PurchaseParam): Flow<Boolean> =
        PurchaseSuccessFlow(
            CreateInAppSubscriptionBlock(this, purchaseParam)()
                .onEach(CreateInAppSubscriptionCoroutine(this, purchaseParam, null) as suspend (PurchaseResponse) -> Unit)
        )

    /**
     * Emits the management URL of the account's Paddle (web) subscription.
     */
    suspend fun getPaddleManagementLink(): Flow<String> {
        val responses = PaddleManagementLinkBlock(this)()
            .onEach(PaddleManagementLinkCoroutine(2, null) as suspend (PaddleLinkResponse) -> Unit)
        return flow { responses.collect(PaddleManageUrlFlow<String>(this)) }
    }

    /**
     * Emits the token that opens the web upgrade page of a Paddle subscriber.
     */
    fun getPaddleUpgradeToken(): Flow<String> {
        val responses = HttpErrorFlows.httpFlow { api.getPaddleUpgradeToken() }
            .onEach(PaddleUpgradeTokenCoroutine(2, null) as suspend (PaddleUpgradeTokenResponse) -> Unit)
        return flow { responses.collect(PaddleUpgradeTokenFlow<String>(this)) }
    }
}
