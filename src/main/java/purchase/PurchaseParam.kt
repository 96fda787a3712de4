/*
 * A Play purchase as the backend registers it: what CreateInAppSubscriptionBlock turns into a
 * PurchaseRequest, field for field and in that request's order. The billing wrapper builds it
 * from a purchase the store reports.
 */
package purchase

data class PurchaseParam(
    val status: String,
    val planType: String,
    val currentPeriodStart: Long,
    val subscriptionDevice: String,
    val productId: String,
    val transactionId: String,
    val purchaseToken: String,
)
