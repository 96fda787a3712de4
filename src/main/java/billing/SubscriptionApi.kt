/*
 * Retrofit service for the subscription backend, created from the API Retrofit instance by
 * BaseFragment and the paywall factory for their subscription repository. HomeFeedFactory names the
 * same service PaddleApi, so this is that interface under its other name.
 */
package billing

typealias SubscriptionApi = paddle.PaddleApi
