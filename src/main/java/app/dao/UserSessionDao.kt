/*
 * Data-access contract for the single stored user session (user_table, row id 0): write, read and
 * observe the session, and update its parts one column at a time.
 */
package app.dao

import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.flow.Flow
import model.session.User
import model.session.UserAppData
import model.session.UserSession

interface UserSessionDao {
    suspend fun upsertSession(session: UserSession): Any?

    suspend fun loadSession(): UserSession?

    suspend fun saveLogin(): Any?

    suspend fun updateAuthorization(token: String?): Any?

    suspend fun saveProfile(profile: UserProfile): Any?

    fun observeSession(): Flow<UserSession?>

    suspend fun saveAppData(user: User): Any?

    suspend fun findUser(): Any?

    /**
     * The transaction body of findUser: makes sure the session row exists, writing an empty
     * session when none is stored yet.
     */
    suspend fun ensureRowExists(): Any? {
        if (loadSession() == null) {
            upsertSession(UserSession())
        }
        return Unit
    }

    suspend fun updateAppData(appData: UserAppData): Any?
}
