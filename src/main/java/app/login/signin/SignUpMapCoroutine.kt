/*
 * Stores auth data converted from request on the session; a null request passes null through.
 */
package app.login.signin

import app.authmapping.toAuthData
import auth.model.AuthModel

suspend fun SignUpMapCoroutine(
    interactor: SignInInteractor,
    request: AuthModel?
) {
    interactor.session.updateFirebaseAuthData(
        request?.toAuthData()
    )
}
