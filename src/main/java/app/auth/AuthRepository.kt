/*
 * Holds the auth REST API that the auth classes call, along with an InternetHelper, and signs in
 * with a Google or Facebook token.
 */
package app.auth

import auth.api.AuthRestApi
import auth.model.AuthModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import network.InternetHelper
import signin.SignInProvider

class AuthRepository(
    val internetHelper: InternetHelper,
    val authApi : AuthRestApi,
) {
    /**
     * Signs in at the identity service with a provider's token (IdpSignInAction); an account that
     * needs confirmation fails (IdpSignInFailureCheck), otherwise the answer is an AuthModel
     * (IdpSignInMapper).
     */
    fun signIn(provider: SignInProvider, idToken: String?): Flow<AuthModel> = flow {
        IdpSignInAction(this@AuthRepository, provider, idToken)()
            .onEach { IdpSignInFailureCheck()(it) }
            .collect(IdpSignInMapper<AuthModel>(this as FlowCollector<AuthModel?>))
    }
}
