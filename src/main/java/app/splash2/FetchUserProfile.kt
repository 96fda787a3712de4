/*
 * Fetches the user profile on Dispatchers.IO and stores each emitted profile in the session
 * manager as it passes downstream. flowOn moves only the repository call onto IO, so the onEach
 * handler runs in the collector's context.
 */
package app.splash2

import logging.Logger
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class FetchUserProfile(private val interactor: UpdateSessionInteractor) {
    fun fetch(): Flow<UserProfile> {
        val handler = FetchUserProfileHandler(interactor)

        return interactor.userRepository.getUserProfile()
            .flowOn(Dispatchers.IO)
            .onEach { userProfile ->
                handler.invoke(userProfile)
            }
    }

    class FetchUserProfileHandler(private val interactor: UpdateSessionInteractor) {
        suspend operator fun invoke(userProfile: UserProfile) {
            Logger.debug("fetchUserProfile API: Success ")
            interactor.sessionManager.updateUserProfile(userProfile)
        }
    }
}
