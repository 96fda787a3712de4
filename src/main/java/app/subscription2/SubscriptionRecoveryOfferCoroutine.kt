/*
 * Suspending shorthand that hands this wrapper to BillingWrapper.recoverSubscriptionOffer and
 * returns its result.
 */
package app.subscription2

suspend fun BillingWrapper.subscriptionRecoveryOfferCoroutine() = BillingWrapper.recoverSubscriptionOffer(this)
