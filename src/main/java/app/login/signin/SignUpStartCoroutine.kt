/*
 * Suspends while the interactor's session refreshes its authorization.
 */
package app.login.signin

suspend fun SignUpStartCoroutine(
    interactor: SignInInteractor
) {
    interactor.session.refreshAuthorization()
}
