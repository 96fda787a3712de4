/*
 * Mirrors every profile the repository emits into the session store, converting each user model to
 * a profile but carrying over the photo URL already held in the session.
 */
package app.splash2

import app.mapping.toUserProfile
import app.model.UserModel
import kotlinx.coroutines.flow.onEach

class UpdateUserSessionAction(private val interactor: UpdateSessionInteractor) {

    suspend operator fun invoke() = interactor.userRepository.observeProfile().onEach {
        UpdateUserSessionCollector(
                interactor = interactor
        ).collect(it)
    }

    class UpdateUserSessionCollector(private val interactor: UpdateSessionInteractor) {
        suspend fun collect(sessionData: UserModel) {

            // Captured before updateUser runs, because that call writes the incoming profile into
            // the session.
            val oldUrl = interactor.sessionManager.getSession().user.photoUrl

            // keep the photo URL already stored in the session
            val profile = sessionData.toUserProfile()
            profile.photoUrl = oldUrl
            interactor.sessionManager.updateUser(profile)
        }
    }


}
