/*
 * Stores auth data converted from request on the session; a null request passes null through.
 */
package app.login.signin

import mapping.toFirebaseAuth as toAuthData
import auth.model.AuthModel

suspend fun SignUpMapCoroutine(
    interactor: SignInInteractor,
    request: AuthModel?
) {
    interactor.session.updateFirebaseAuthData(
        request?.toAuthData() ?: return
    )
}
