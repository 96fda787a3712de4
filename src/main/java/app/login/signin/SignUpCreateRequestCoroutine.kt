/*
 * Splits the pair into email and password and builds the identity service's sign-up call on the
 * repository (SignUp, on the IO dispatcher), whose answer SignUpFlow turns into an AuthModel.
 */
package app.login.signin

import app.auth.SignUp
import app.auth.SignUpFlow
import auth.model.AuthModel
import kotlinx.coroutines.flow.flow

suspend fun SignUpCreateRequestCoroutine(
    pair: kotlin.Pair<kotlin.String, kotlin.String>,
    interactor: SignInInteractor
): Any {
    val (email, password) = pair
    val repository = interactor.authRepository
    val flow = SignUp(repository, email, password)(Unit)
    return flow<AuthModel> { flow.collect(SignUpFlow(this)) }
}
