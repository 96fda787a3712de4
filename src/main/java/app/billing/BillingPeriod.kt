/*
 * The billing period of each subscription product, legacy, premium and premium plus, yearly and
 * monthly; PlanMapping pairs each SubscriptionType with one. Its name is the plan type a purchase
 * is registered with.
 */
package app.billing

enum class BillingPeriod {
    YEARLY_LEGACY,
    MONTHLY_LEGACY,
    YEARLY_PREMIUM,
    MONTHLY_PREMIUM,
    YEARLY_PREMIUM_PLUS,
    MONTHLY_PREMIUM_PLUS,
}
