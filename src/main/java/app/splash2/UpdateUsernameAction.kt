/*
 * Submits a new username through the user repository and stores each returned profile in the
 * session as the result flow is collected.
 */
package app.splash2

import logging.Logger as MyLog
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class UpdateUsernameAction (private val interactor: UpdateSessionInteractor, private val username: String) {

    suspend operator fun invoke(): Flow<UserProfileResponse> = interactor.userRepository
            .updateUsername(username)
            .onEach { UpdateUsernameCollector(interactor, username).collect(it) }

    class UpdateUsernameCollector(val interactor: UpdateSessionInteractor, val username: String) {
        /**
         * Runs once per emitted response; the log shows the requested username, not the value the
         * server returned.
         */
        suspend fun collect(response: UserProfileResponse) {
            MyLog.d("updateUsername API ($username): Success ")
            val user = response.response
            interactor.sessionManager.updateUserProfile(user)
        }
    }
}
