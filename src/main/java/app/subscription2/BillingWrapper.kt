/*
 * Holds the app's Play Billing client. The application starts the connection once at launch;
 * product details and purchases come back to this wrapper as the client's listener. Until the
 * store reports an active purchase the user counts as unpaid: with no store to answer, the
 * purchase list stays empty and every premium check sees no purchase. A purchase the store
 * reports is registered with the backend (the subscription repository) and acknowledged once the
 * backend has it; one the backend refused is kept and sent again by the recovery check, which
 * runs each time the store answers a connection.
 */
package app.subscription2

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.billing.BillingPeriod
import app.billing.PlanMapping
import app.billing.SubscriptionType
import app.dialog.BillingError
import app.network.RetrofitProvider
import app.subscription.SubscriptionRepository
import billing.SubscriptionApi
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import network.InternetHelper
import purchase.PurchaseParam

class BillingWrapper(context: Context) : PurchasesUpdatedListener, ProductDetailsResponseListener {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    val userSessionRepository get() = MyApp.userSessionRepository()
    val preferences get() = MyApp.appPreferences()

    /**
     * The backend's subscription service, where purchases are registered.
     */
    val subscriptionRepository by lazy {
        val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        SubscriptionRepository(InternetHelper(connectivity), RetrofitProvider().apiRetrofit.create(SubscriptionApi::class.java))
    }

    /**
     * What the store said about subscriptions: SubscriptionsFeatureUnsupported when it cannot
     * sell them, NoError otherwise.
     */
    val subscriptionStatus = MutableStateFlow<BillingError>(BillingError.NoError)

    /**
     * Product details of the subscriptions last queried from the store; empty until it answers.
     */
    val productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())

    /** Each plan's product details; null until the store has described it. */
    val yearlyProduct = MutableStateFlow<ProductDetails?>(null)
    val monthlyProduct = MutableStateFlow<ProductDetails?>(null)
    val yearlyPlusProduct = MutableStateFlow<ProductDetails?>(null)
    val monthlyPlusProduct = MutableStateFlow<ProductDetails?>(null)

    /** The offer each plan is sold with: the monthly plans at their base plan, the yearly ones
     * with their subscription offer (the yearly plan's A/B test offer where it has one). */
    val monthlyOffer: Flow<ProductDetails.SubscriptionOfferDetails?> = MappedProductFlow1(monthlyProduct)
    val monthlyPlusOffer: Flow<ProductDetails.SubscriptionOfferDetails?> = MappedProductFlow2(monthlyPlusProduct)
    val yearlyOffer: Flow<ProductDetails.SubscriptionOfferDetails?> = YearlyAbTestOfferFlow(yearlyProduct, this)
    val yearlyPlusOffer: Flow<ProductDetails.SubscriptionOfferDetails?> = MappedOfferFlow3(yearlyPlusProduct, this)

    /** The yearly plan's offer for a lapsed subscriber. */
    val recoveryOffer: Flow<ProductDetails.SubscriptionOfferDetails?> = MappedOfferFlow4(yearlyProduct, this)

    /**
     * The recovery offer found for a lapsed subscriber; null while there is none. The paywall
     * sells the yearly plan with it.
     */
    val subscriptionRecoveryOffer = MutableStateFlow<ProductDetails.SubscriptionOfferDetails?>(null)

    /** The yearly plan with a campaign's offer, or its default offer when it has none by that id. */
    fun campaignOffer(offerId: String?): Flow<ProductDetails.SubscriptionOfferDetails?> =
        OfferDetailsFlow(yearlyProduct, offerId, this)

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
     * Connects to the store once; [onConnected] runs when the client is ready. Once connected,
     * the subscriptions are queried from the store.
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
                // The user's subscriptions are checked against the store's answer (a lapsed one
                // gets the recovery offer); with no store the check reports that it could not ask.
                scope.launch { checkSubscriptionRecoveryCoroutine() }
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch { attemptQueryProductsCoroutine(0) }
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
     * Asks the store for the user's active subscriptions; they arrive in purchases.
     */
    fun queryPurchases() {
        requestActivePurchases(EmptyUnitAction)
    }

    /**
     * Asks the store for the user's active subscriptions and runs [onResult] once they are in
     * purchases. False when the client is not connected, so nothing was asked.
     */
    fun requestActivePurchases(onResult: () -> Unit): Boolean {
        if (!billingClient.isReady) return false
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.value = purchaseList
                onResult()
            }
        }
        return true
    }

    /**
     * Opens the store's purchase sheet for [product] with the offer [offerToken]. The result comes
     * back through onPurchasesUpdated; the returned result only says whether the sheet opened.
     */
    fun launchPurchase(activity: Activity, product: ProductDetails, offerToken: String): BillingResult =
        launchPurchase(activity, purchaseParams(product, offerToken, null))

    fun launchPurchase(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    /**
     * The purchase sheet's parameters for [product] with the offer [offerToken]; with
     * [oldPurchaseToken] the purchase replaces that subscription.
     */
    fun purchaseParams(product: ProductDetails, offerToken: String, oldPurchaseToken: String?): BillingFlowParams {
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
        if (oldPurchaseToken != null) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchaseToken).build()
            )
        }
        return builder.build()
    }

    /** The offer a plan is sold with: one with a free trial, else the default offer. */
    fun findSubscriptionOffer(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        productDetails.subscriptionOfferDetails?.firstOrNull { hasFreePhase(it) } ?: defaultOffer(productDetails)

    /** The base plan, or the first offer when the product has no base plan. */
    fun defaultOffer(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        findBaseOffer(productDetails) ?: productDetails.subscriptionOfferDetails?.firstOrNull()

    /**
     * Registers with the backend each purchased subscription the store holds that is not
     * acknowledged yet; the store then acknowledges it.
     */
    suspend fun checkForUnacknowledgedPurchases() {
        purchases.value
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .forEach { registerPurchase(purchaseParam(it)) }
    }

    /**
     * A store purchase as the backend registers it; its plan type is the billing period of the
     * purchased subscription.
     */
    fun purchaseParam(purchase: Purchase): PurchaseParam {
        val type = purchase.products.firstNotNullOfOrNull { id -> SubscriptionType.entries.firstOrNull { it.productId == id } }
        val period = (PlanMapping.planMap as Map<*, *>)[type] as BillingPeriod?
        return PurchaseParam(
            status = "active",
            planType = period?.name ?: purchase.products.joinToString(),
            currentPeriodStart = purchase.purchaseTime,
            subscriptionDevice = "android",
            productId = purchase.products.joinToString(),
            transactionId = purchase.orderId ?: "",
            purchaseToken = purchase.purchaseToken,
        )
    }

    /**
     * Sends one purchase to the backend; only a registration the backend confirms is
     * acknowledged to the store. A refused one stays in the repository's pendingRequests.
     */
    suspend fun registerPurchase(param: PurchaseParam) {
        val registered = subscriptionRepository.createInAppSubscription(param)
            .catch { e -> Logger.error("createInAppSubscription error: $e"); emit(false) }
            .first()
        if (registered) {
            if (billingClient.isReady) {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(param.purchaseToken).build()
                ) { result -> Logger.debug("acknowledgePurchase ${result.responseCode}") }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.debug("onPurchasesUpdated ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            this.purchases.value = purchases
            scope.launch { checkForUnacknowledgedPurchases() }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        Logger.debug("onProductDetailsResponse ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            fun find(type: SubscriptionType) = productDetailsList.firstOrNull { it.productId == type.productId }
            yearlyProduct.value = find(SubscriptionType.YEAR_PREMIUM)
            monthlyProduct.value = find(SubscriptionType.MONTH_PREMIUM)
            yearlyPlusProduct.value = find(SubscriptionType.YEAR_PREMIUM_PLUS)
            monthlyPlusProduct.value = find(SubscriptionType.MONTH_PREMIUM_PLUS)
            productDetails.value = productDetailsList
        }
    }

    companion object {
        /** The offer id of the yearly plan's A/B test offer. */
        const val YEARLY_AB_TEST_OFFER_ID = "yearly-ab-test"

        /**
         * The yearly plan's A/B test offer where the product has one, else its subscription offer.
         */
        fun findYearlyOffer(wrapper: BillingWrapper, productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
            findOfferById(productDetails, YEARLY_AB_TEST_OFFER_ID) ?: wrapper.findSubscriptionOffer(productDetails)

        /**
         * Runs once the store's active purchases are known. Purchases the backend refused are
         * sent again. A user the backend knows with a Play purchase the store no longer holds
         * has lapsed: the yearly plan's recovery offer is kept for the paywall.
         */
        suspend fun recoverSubscriptionOffer(wrapper: BillingWrapper) {
            val pending = wrapper.subscriptionRepository.pendingRequests.toList()
            wrapper.subscriptionRepository.pendingRequests.clear()
            pending.forEach { wrapper.registerPurchase(it) }
            val user = wrapper.userSessionRepository.getSession().user
            val token = user.purchaseToken
            val lapsed = token != null && user.subscriptionMode != "Paddle" && user.subscriptionMode != "iOS" &&
                wrapper.purchases.value.none { it.purchaseToken == token && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            Logger.debug("recoverSubscriptionOffer lapsed=$lapsed")
            wrapper.subscriptionRecoveryOffer.value = if (lapsed) wrapper.recoveryOffer.first() else null
        }
    }
}
