/*
 * Holds the app's Play Billing client. The application starts the connection once at launch;
 * product details and purchases come back to this wrapper as the client's listener. Until the
 * store reports an active purchase the user counts as unpaid: with no store to answer, the
 * purchase list stays empty and every premium check sees no purchase.
 */
package app.subscription2

import android.app.Activity
import android.content.Context
import app.billing.SubscriptionType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

class BillingWrapper(context: Context) : PurchasesUpdatedListener, ProductDetailsResponseListener {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Product details of the subscriptions last queried from the store; empty until it answers.
     */
    val productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())

    /**
     * Purchases the store last reported. Empty means unpaid.
     */
    val purchases = MutableStateFlow<List<Purchase>>(emptyList())

    /**
     * Response code of the last connection attempt; null until the store has answered.
     */
    val setupResponse = MutableStateFlow<Int?>(null)

    fun connectionState(): Int = billingClient.connectionState

    /**
     * True only for a purchased (not pending) purchase the store has reported.
     */
    fun hasActivePurchase(): Boolean =
        purchases.value.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    /**
     * Connects to the store once; [onConnected] runs when the client is ready.
     */
    fun startConnection(onConnected: () -> Unit) {
        if (billingClient.isReady) {
            onConnected()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger.debug("onBillingSetupFinished ${billingResult.responseCode}")
                setupResponse.value = billingResult.responseCode
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnected()
                }
            }

            override fun onBillingServiceDisconnected() {
                Logger.debug("onBillingServiceDisconnected")
                setupResponse.value = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
            }
        })
    }

    /**
     * Asks the store for the details of every subscription product; they arrive in
     * productDetails.
     */
    fun querySubscriptions() {
        val products = SubscriptionType.entries.map { type ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(type.productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build(),
            this
        )
    }

    /**
     * Asks the store for the user's active subscriptions; they arrive in purchases.
     */
    fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.value = purchaseList
            }
        }
    }

    /**
     * Opens the store's purchase sheet for [product] with the offer [offerToken]. The result comes
     * back through onPurchasesUpdated; the returned result only says whether the sheet opened.
     */
    fun launchPurchase(activity: Activity, product: ProductDetails, offerToken: String): BillingResult {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        return billingClient.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.debug("onPurchasesUpdated ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            this.purchases.value = purchases
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        Logger.debug("onProductDetailsResponse ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetails.value = productDetailsList
        }
    }
}
