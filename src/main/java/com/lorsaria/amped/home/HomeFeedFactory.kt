/*
 * Factory that builds a PaywallViewModel with its full dependency chain. A PaddleUpgradeRepository
 * receives the activity's auth interactor, a SubscriptionInteractor backed by PaddleApi, and a
 * UserRepository backed by UserApi. Both of these share the activity's connectivity monitor.
 */
package com.lorsaria.amped.home

import app.campaign.UserApi
import app.network.RetrofitProvider
import paddle.PaddleApi
import paywall.PaywallViewModel
import app.subscription.SubscriptionRepository as SubscriptionInteractor
import upgrade.PaddleUpgradeRepository
import app.domain.user.UserRepository

class HomeFeedFactory(
    private val activity: HomeActivity
) : () -> PaywallViewModel {
    override fun invoke(): PaywallViewModel {
        // Each API is created from its own RetrofitProvider, so every call builds two providers
        // and a completely new object graph.
        return PaywallViewModel(
            paddleUpgradeRepository = PaddleUpgradeRepository(
                authInteractor = activity.audioRepository,
                subscriptionInteractor = SubscriptionInteractor(
                    connectivityMonitor = activity.connectivityMonitor,
                    api = RetrofitProvider(activity).apiRetrofit
                        .create(PaddleApi::class.java)
                ),
                userRepository = UserRepository(
                    internetHelper = activity.connectivityMonitor,
                    userApi = RetrofitProvider(activity).apiRetrofit.create(UserApi::class.java)
                )
            )
        )
    }
}
