/*
 * Builds the paywall view model of a subscription dialog with the dialog's own auth interactor
 * and connectivity monitor.
 */
package app.subscription2

import app.campaign.UserApi
import app.domain.user.UserRepository
import app.network.RetrofitProvider
import app.subscription.SubscriptionRepository
import billing.SubscriptionApi
import paywall.PaywallViewModel
import upgrade.PaddleUpgradeRepository

/**
 * Each call builds a new PaywallViewModel with new repositories, so the caller should invoke it
 * once per dialog and keep the result.
 */
class SubscriptionViewModelFactory(private val fragment: SubscriptionFragment) : () -> PaywallViewModel {
    override fun invoke(): PaywallViewModel {
        // The subscription and user repositories below share this one connectivity monitor from
        // the fragment.
        val monitor = fragment.connectivityObserver
        // The fragment's subscription controller serves as the upgrade repository's auth
        // interactor.
        return PaywallViewModel(
            paddleUpgradeRepository = PaddleUpgradeRepository(
                authInteractor = fragment.subscriptionController,
                subscriptionInteractor = SubscriptionRepository(monitor, RetrofitProvider().apiRetrofit.create(SubscriptionApi::class.java)),
                userRepository = UserRepository(monitor, RetrofitProvider().apiRetrofit.create(UserApi::class.java)),
            )
        )
    }
}
