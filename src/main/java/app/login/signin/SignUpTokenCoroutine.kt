/*
 * Copies the token model's authorization onto the interactor's session.
 */
package app.login.signin

import auth.model.BackendAuthModel as AuthTokenModel

suspend fun SignUpTokenCoroutine(
    request: AuthTokenModel,
    interactor: SignInInteractor
) {
    interactor.session.updateAuthorization(
        request.authorization
    )
}
