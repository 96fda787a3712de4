/*
 * Holds what a Paddle subscription upgrade needs: the auth interactor for the signed-in account,
 * the subscription repository and the user repository, built together by BaseFragment and the
 * paywall factory. getPaddleManagementLink asks the subscription backend for the Paddle
 * subscription's management URL, getPaddleUpgradeToken for the token of the web upgrade page; a
 * failed request (no Paddle subscription) throws. Both run on dispatcher.
 */
package upgrade

import app.auth.AuthInteractor
import app.domain.user.UserRepository
import app.subscription.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class PaddleUpgradeRepository(
    val authInteractor: AuthInteractor,
    val subscriptionInteractor: SubscriptionRepository,
    val userRepository: UserRepository,
) {
    val dispatcher = Dispatchers.IO

    suspend fun getPaddleManagementLink(): String =
        subscriptionInteractor.getPaddleManagementLink().first()

    suspend fun getPaddleUpgradeToken(): String =
        subscriptionInteractor.getPaddleUpgradeToken().first()
}
