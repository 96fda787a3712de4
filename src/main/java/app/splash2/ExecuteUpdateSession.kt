/*
 * Copies the authorization and the Firebase id and refresh tokens of a non-null AuthData into the
 * session manager, and does nothing for null.
 */
package app.splash2

import auth.model.AuthData
import model.session.FirebaseAuth

class ExecuteUpdateSession(private val interactor: UpdateSessionInteractor) {
    suspend fun executeUpdateSession(session: AuthData?) {
        session?.let {
            interactor.sessionManager.updateAuthorization(it.authorization)
            interactor.sessionManager.updateFirebaseAuthData(
                FirebaseAuth(idToken = it.idToken, refreshToken = it.refreshToken)
            )
        }
    }
}
