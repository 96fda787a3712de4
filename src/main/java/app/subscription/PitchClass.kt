/*
 * The subscription repository: the subscription backend service and the connectivity monitor its
 * requests check first. BaseFragment builds one for the Paddle upgrade repository.
 */
package app.subscription

import billing.SubscriptionApi
import network.InternetHelper

class PitchClass(
    val connectivityMonitor: InternetHelper,
    val subscriptionApi: SubscriptionApi,
)
