/*
 * Returns whatever accountRepository.authUser gives for the auth model and password.
 */
package app.login.signin

import auth.model.AuthModel

suspend fun SignUpEmailCoroutine(
    interactor: SignInInteractor,
    it: AuthModel,
    password: String
): Any? {
    return interactor.lorsariaAuthRepository.authUser(
        it,
        password
    )
}
