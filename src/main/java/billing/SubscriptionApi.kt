/*
 * Retrofit service for the subscription backend, created from the API Retrofit instance by
 * BaseFragment for its subscription repository. It declares no calls of its own here.
 */
package billing

interface SubscriptionApi
