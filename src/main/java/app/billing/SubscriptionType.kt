/*
 * The store subscription products: legacy, premium and premium plus, each yearly and monthly.
 * productId is the product's id in the store.
 */
package app.billing

enum class SubscriptionType(val productId: String, val isPremium: Boolean) {
    YEAR_LEGACY("year_legacy", false),
    MONTH_LEGACY("month_legacy", false),
    YEAR_PREMIUM("year_premium", true),
    MONTH_PREMIUM("month_premium", true),
    YEAR_PREMIUM_PLUS("year_premium_plus", true),
    MONTH_PREMIUM_PLUS("month_premium_plus", true);

    companion object
}
