/*
 * The paywall's state as the subscription dialog reads it; see subscription.SubscriptionState.
 */
package billing

typealias Paywall = subscription.SubscriptionState
