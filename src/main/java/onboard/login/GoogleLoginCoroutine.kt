/*
 * Runs a Google sign-in the same way as the Facebook one. It builds a ThirdPartySignInFlow, wraps
 * it in the auth interactor's HTTP error handling, and sends each emitted state to
 * handleLoginState tagged GOOGLE. It suspends until the flow completes.
 */
package onboard.login

import app.flow.HttpErrorFlows
import app.flowutil.requestFlatFlow
import signin.SignInProvider

internal suspend fun googleLoginCoroutine(
    viewModel: LoginOnboardViewModel,
    accessToken: String,
    nonce: String?,
    loginResultCallback: () -> Unit
) {
    val viewModelRef = viewModel
    requestFlatFlow {
        val interactor = viewModelRef.interactorThirdPartySignIn
        // The access token is passed as the idToken argument, and a null nonce is forwarded as it
        // is.
        val flow = ThirdPartySignInFlow(
            userId = accessToken,
            token = viewModelRef.signInToken.orEmpty(),
            email = nonce,
            provider = SignInProvider.GOOGLE,
            interactor = interactor
        )
        HttpErrorFlows.handleHttpFlow(interactor.authInteractor) { flow.thirdPartySignIn() }
    }.collect {
        // The callback runs only when a Success state is handled.
        LoginOnboardViewModel.handleLoginState(
            viewModelRef,
            it,
            SignInProvider.GOOGLE,
            loginResultCallback
        )
    }
}
