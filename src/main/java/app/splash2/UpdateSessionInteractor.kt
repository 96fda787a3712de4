/*
 * Bundles the auth interactor, user repository and auth preferences that the session actions
 * share, and resolves the session store once per instance from the application object.
 */
package app.splash2

import app.auth.AuthInteractor
import app.auth2.AuthPreferences
import app.domain.user.UserRepository
import app.parsing.utils.SessionProvider
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import android.net.Uri

class UpdateSessionInteractor(val authInteractor: AuthInteractor,
                              val userRepository: UserRepository,
                              val store: AuthPreferences) {

    val sessionManager: UserSessionRepository = SessionProvider.provide(MyApp.instance)

    val authPreferences: AuthPreferences get() = store

    val authRepository: AuthPreferences get() = store

    /** Sends the onboarding poll to the backend's profile; the answer updates the session's profile. */
    suspend fun updateUserProfile(poll: UserProfilePoll) = UpdateUserProfileAction(this, poll)()

    /** Sends a new username; the answer updates the session's profile. */
    suspend fun updateUsername(username: String) = UpdateUsernameAction(this, username)()

    /** Uploads a new avatar; the answer updates the session's profile. */
    suspend fun uploadAvatar(avatar: Uri) = UploadAvatarAction(this, avatar)()

    /** The user the repository observes, mirrored into the session (its photo kept). */
    suspend fun updateUserSession() = UpdateUserSessionAction(this)()
}
