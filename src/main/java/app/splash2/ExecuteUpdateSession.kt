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
            // The upsert first, so the stored session row exists when the authorization update
            // (a plain column update that waits to see its write) runs.
            interactor.sessionManager.updateFirebaseAuthData(
                FirebaseAuth(idToken = it.idToken, refreshToken = it.refreshToken)
            )
            interactor.sessionManager.updateAuthorization(it.authorization)
        }
    }
}
