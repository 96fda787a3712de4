/*
 * Uploads an avatar image by its Uri and, for each response the returned flow emits, replaces the
 * session's user profile with the one sent back.
 */
package app.splash2

import android.net.Uri
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class UploadAvatarAction(private val interactor: UpdateSessionInteractor, private val avatar: Uri) {

    /**
     * No session change happens unless this flow is collected.
     */
    suspend operator fun invoke(): Flow<UserProfileResponse> = interactor.userRepository
            .uploadAvatar(avatar)
            .onEach { UploadAvatarCollector(interactor).collect(it) }

    class UploadAvatarCollector(private val interactor: UpdateSessionInteractor) {
        suspend fun collect(response: UserProfileResponse) {
            val user = response.response
            interactor.sessionManager.updateUserProfile(user)
        }
    }
}
