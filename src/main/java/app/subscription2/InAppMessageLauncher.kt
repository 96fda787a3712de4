/*
 * Requests Play in-app messages over the activity's content view and can also start a purchase
 * check. The message request runs only when the client is connecting or connected; the client
 * itself logs and skips it when it is disconnected or does not support the feature. The purchase
 * check does not depend on the activity and runs even when it is null.
 */
package app.subscription2

import android.app.Activity
import com.android.billingclient.api.InAppMessageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Shows Google Play in-app messages for the given activity when the billing client's
 * connection state is 1 or 2, and, if [checkPurchases] is set, launches the billing
 * wrapper's purchase check on its coroutine scope.
 */
public class InAppMessageLauncher(
    private val activity: Activity?,
    private val checkPurchases: Boolean,
    private val billing: SubscriptionHandler,
) : () -> Unit {

    override fun invoke() {
        if (activity != null) {
            val wrapper = billing.billingWrapper
            val connectionState = wrapper.billingClient.connectionState
            if (connectionState == 1 || connectionState == 2) {
                Logger.debug("enableInAppMessage")
                // In-app message category ids to show
                val params = InAppMessageParams.newBuilder()
                    .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                    .build()
                val client = wrapper.billingClient
                // The store shows its message over the activity's content view; the listener
                // only hears whether the user acted on it.
                client.showInAppMessages(activity, params) { result ->
                    Logger.debug("onInAppMessageResponse ${result.responseCode} ${result.purchaseToken}")
                }
            }
        }
        if (checkPurchases) {
            val wrapper = billing.billingWrapper
            // Launched rather than awaited, so invoke returns before the check finishes; the check
            // runs on the wrapper's scope with Dispatchers.Default.
            wrapper.scope.launch(Dispatchers.Default) {
                wrapper.checkForUnacknowledgedPurchases()
            }
        }
    }
}
