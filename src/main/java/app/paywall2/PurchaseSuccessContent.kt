/*
 * Holds four constructor values so that a composable call can be passed around as an object.
 * Invoking the object renders UpgradeScreen with those values.
 */
package app.paywall2

import androidx.compose.runtime.Composable
import app.billing.SubscriptionType
import app.billing.SubscriptionUpgradeType
import app.subscription2.SubscriptionCheckAction

// Recomposes UpgradeScreen with the arguments it was called with.
class PurchaseSuccessContent(
    private val uiState: SubscriptionUpgradeType,
    private val javaClass: SubscriptionType,
    private val prefManager: Boolean,
    private val remove: SubscriptionCheckAction,
) {
    @Composable
    operator fun invoke() {
        // The values are passed by position, so reordering the fields changes what UpgradeScreen
        // receives.
        UpgradeScreen(uiState, javaClass, prefManager, remove)
    }
}
