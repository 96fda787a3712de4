/*
 * Optionally waits, then checks which features the billing client supports. If subscriptions are
 * unsupported, it records that state; otherwise it asks for details of four subscription products.
 * The BillingWrapper itself is passed as the listener, so the product details come back to it
 * asynchronously. A stored boolean flag remembers whether the last check failed. Because of this
 * flag, the missing-feature crash report is sent once for each unbroken run of failures, and a
 * recovery report is sent when support returns.
 */
package app.subscription2

import app.billing.SubscriptionType
import crash.CrashReporter as CrashLog
import app.dialog.BillingError
import logging.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.delay

/**
 * Query for available product metadata from the Google Play Store.
 */
suspend fun BillingWrapper.attemptQueryProductsCoroutine(delay: Long) {
    Logger.debug("delay = $delay")
    // A delay of 0 skips the suspension. Any other value suspends for that many milliseconds, so
    // 2000 waits two seconds before querying.
    if (delay != 0L) delay(delay)
    Logger.debug("queryProductDetails")
    // Missing product-details support is only reported. Execution still goes on to the
    // subscriptions check.
    if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode != BillingClient.BillingResponseCode.OK) {
        val warning = IllegalStateException("BillingClient warning: product_details not supported")
        CrashLog.report(Logger, "setHandleCrashToCrashlytics: $warning", emptyArray(), warning)
    }
    val subscriptionsResponseCode = billingClient
        .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        .responseCode
    val userRepo = userSessionRepository
    val prefs = preferences
    // When subscriptions are unsupported, SubscriptionsFeatureUnsupported is published through
    // subscriptionStatus and no product query is made.
    if (subscriptionsResponseCode != BillingClient.BillingResponseCode.OK) {
        subscriptionStatus.value = BillingError.SubscriptionsFeatureUnsupported()
        val error = "BillingClient error: subscriptions feature or capability not supported"
        Logger.error(error)
        // Reported only the first time the feature is found missing
        if (!prefs.pref.getBoolean("billing_client_feature_error", false)) {
            val exception = IllegalStateException("BillingClient error: subscriptions feature or capability not supported by the Play Store on this device. (user ${userRepo.getUserId()})")
            CrashLog.report(Logger, "setHandleCrashToCrashlytics: $exception", emptyArray(), exception)
        }
        // The flag is written on every failure, so the report above fires only on the first
        // failure after a successful check or on a fresh install.
        val editor = prefs.pref.edit()
        editor.putBoolean("billing_client_feature_error", true)
        editor.apply()
    } else {
        // A set flag means the previous check failed. Clearing it before reporting keeps the
        // recovery report to one per change.
        if (prefs.pref.getBoolean("billing_client_feature_error", false)) {
            val editor = prefs.pref.edit()
            editor.putBoolean("billing_client_feature_error", false)
            editor.apply()
            val exception = IllegalStateException("BillingClient subscription feature: fixed and now supported (user ${userRepo.getUserId()}) ")
            CrashLog.report(Logger, "setHandleCrashToCrashlytics: $exception", emptyArray(), exception)
        }
        // A single query carries one SUBS product per listed SubscriptionType, in this order.
        val products = ArrayList<QueryProductDetailsParams.Product>()
        for (type in listOf(
            SubscriptionType.YEAR_PREMIUM,
            SubscriptionType.MONTH_PREMIUM,
            SubscriptionType.YEAR_PREMIUM_PLUS,
            SubscriptionType.MONTH_PREMIUM_PLUS,
        )) {
            products.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(type.productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        // The function returns before the results arrive. They are delivered to the wrapper's
        // listener callback, not returned here.
        billingClient.queryProductDetailsAsync(params, this@attemptQueryProductsCoroutine)
    }
}
