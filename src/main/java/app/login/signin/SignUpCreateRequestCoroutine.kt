/*
 * Splits the pair into email and password and builds a SignUpRequest on the repository. It passes
 * that request and the repository's IO dispatcher to E2.g_2.m, then wraps the result in an
 * AuthResultFlow of kind 0.
 */
package app.login.signin

import app.auth.AuthResultFlow
import app.auth.SignUpRequest

suspend fun SignUpCreateRequestCoroutine(
    pair: kotlin.Pair<kotlin.String, kotlin.String>,
    interactor: SignInInteractor
): Any {
    val (email, password) = pair
    val repository = interactor.authRepository
    val flow = E2.g_2.m(repository.dispatchers.io(), SignUpRequest(repository, email, password, null))
    return AuthResultFlow(flow, 0)
}
