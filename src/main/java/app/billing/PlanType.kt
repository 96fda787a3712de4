/*
 * The billing cycle and tier of a subscription plan. Monthly and Yearly are the premium plans;
 * the premium-plus plans carry their own cycle.
 */
package app.billing

enum class PlanType {
    Monthly,
    Yearly,
    PREMIUM_PLUS_MONTHLY,
    PREMIUM_PLUS_YEARLY,
}
