/*
 * Where the paywall's purchase flow stands. Idle and Loading before the store answers, Ready when
 * the plans can be shown, Success after a verified purchase, Expired when the subscription has
 * lapsed, UpgradeBlocked when the store refuses the upgrade, and Reset after a billing error.
 */
package subscription

sealed class SubscriptionState {
    object Idle : SubscriptionState()
    object Loading : SubscriptionState()
    object Ready : SubscriptionState()
    object Success : SubscriptionState()
    object Expired : SubscriptionState()
    object UpgradeBlocked : SubscriptionState()
    object Reset : SubscriptionState()
}
