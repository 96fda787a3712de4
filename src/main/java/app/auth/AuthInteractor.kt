/*
 * Shared by the session actions: holds both repositories, an AuthPreferences store and the user
 * session.
 */
package app.auth

import app.auth2.AuthPreferences
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

/**
 * Interacts with authentication services.
 */
class AuthInteractor(val authRepository: AuthRepository, val backendAuthRepository: BackendAuthRepository) {

    val sessionStore : AuthPreferences = AuthPreferences()

    /**
     * Resolved from MyApp.instance on first access and reused afterwards.
     */
    val lazyAppContext: Lazy<UserSessionRepository> = lazy { MyApp.instance.userSessionRepository() }
}
