/*
 * Holds what a Paddle subscription upgrade needs: the auth interactor for the signed-in account,
 * the subscription repository and the user repository, built together by BaseFragment and the
 * paywall factory. getPaddleManagementLink asks the subscription backend for the Paddle
 * subscription's management URL; a failed request (no Paddle subscription) throws.
 */
package upgrade

import app.auth.AuthInteractor
import app.domain.user.UserRepository
import app.subscription.PitchClass

class PaddleUpgradeRepository(
    val authInteractor: AuthInteractor,
    val subscriptionInteractor: PitchClass,
    val userRepository: UserRepository,
) {
    suspend fun getPaddleManagementLink(): String =
        subscriptionInteractor.subscriptionApi.getPaddleManagementLink().manageUrl
}
