/*
 * Bundles the auth interactor, user repository and auth preferences that the session actions
 * share, and resolves the session store once per instance from the application object.
 */
package app.splash2

import android.net.Uri
import app.auth.AuthInteractor
import app.auth2.AuthPreferences
import app.domain.user.UserRepository
import app.parsing.utils.SessionProvider
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.introduction2024.data.UserProfilePoll

class UpdateSessionInteractor(val authInteractor: AuthInteractor,
                              val userRepository: UserRepository,
                              val store: AuthPreferences) {

    val sessionManager: UserSessionRepository = SessionProvider.provide(MyApp.instance)

    val authPreferences: AuthPreferences get() = store

    val authRepository: AuthPreferences get() = store

    /**
     * Sends a new username; as the answer is collected, the session holds the profile sent back.
     */
    suspend fun updateUsername(username: String) = UpdateUsernameAction(this, username)()

    /**
     * Sends the profile poll; as the answer is collected, the session holds the profile sent back.
     */
    suspend fun updateUserProfile(poll: UserProfilePoll) = UpdateUserProfileAction(this, poll)()

    /**
     * Uploads a new avatar picture; as the answer is collected, the session holds the profile sent
     * back.
     */
    suspend fun uploadAvatar(avatar: Uri) = UploadAvatarAction(this, avatar)()

}
