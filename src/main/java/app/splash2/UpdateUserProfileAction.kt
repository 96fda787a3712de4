/*
 * Sends the profile poll to the user repository and, as each response passes through the returned
 * flow, copies the response's profile into the session store.
 */
package app.splash2

import logging.Logger as MyLog
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class UpdateUserProfileAction(private val interactor: UpdateSessionInteractor, private val user: UserProfilePoll) {

    /**
     * The session write sits inside onEach, so it runs only when a caller collects this flow, once
     * per emitted response.
     */
    suspend operator fun invoke(): Flow<UserProfileResponse> = interactor
            .userRepository
            .updateUserProfile(user)
            .onEach {
                UpdateUserProfileCollector(
                        interactor = interactor,
                        user = user
                ).collect(it)
            }

    class UpdateUserProfileCollector(private val interactor: UpdateSessionInteractor, private val user: UserProfilePoll)  {

        suspend fun collect(response: UserProfileResponse) {
            MyLog.d("updateUserProfile API ($user): Success ")
            interactor.sessionManager.updateUserProfile(response.response)
        }
    }
}
