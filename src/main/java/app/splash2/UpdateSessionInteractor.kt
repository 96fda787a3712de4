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

class UpdateSessionInteractor(val authInteractor: AuthInteractor,
                              val userRepository: UserRepository,
                              val store: AuthPreferences) {

    val sessionManager: UserSessionRepository = SessionProvider.provide(MyApp.instance)

    val authPreferences: AuthPreferences get() = store

    val authRepository: AuthPreferences get() = store

}
