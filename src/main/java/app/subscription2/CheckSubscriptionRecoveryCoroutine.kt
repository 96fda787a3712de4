/*
 * Asks for the active purchases with a callback that launches the recovery-offer coroutine on the
 * IO dispatcher in the wrapper's scope. If the request returns false, that is reported to the
 * crash log.
 */
package app.subscription2

import crash.CrashReporter as CrashLog
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Requests the active purchases and reports when the request fails.
 */
suspend fun BillingWrapper.checkSubscriptionRecoveryCoroutine() {
    Logger.debug("checkValidSubscriptions, connectionState=${connectionState()}")
    val purchaseRequest = requestActivePurchases(CheckSubscriptionRecoveryAction(this))
    if (!purchaseRequest) {
        val tag = "BillingClient: requestActivePurchases failed"
        val error = IllegalStateException(tag)
        CrashLog.report(Logger, "setHandleCrashToCrashlytics: $error", emptyArray(), error)
    }
}

class CheckSubscriptionRecoveryAction(
    private val wrapper: BillingWrapper
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the callback never waits for the recovery work to finish.
        wrapper.scope.launch(Dispatchers.IO) {
            wrapper.subscriptionRecoveryOfferCoroutine()
        }
    }
}
