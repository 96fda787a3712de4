/*
 * Asks the interactor's lazily created user session to refresh its authorization; the first access
 * creates the session.
 */
package app.auth

import auth.model.AuthData

class RefreshSessionAction(private val interactor : AuthInteractor) {

    suspend operator fun invoke(authData: AuthData) {
        val userSession = interactor.lazyAppContext.value
        userSession.refreshAuthorization()

    }
}
