/*
 * Runs a Facebook sign-in. It wraps a ThirdPartySignInFlow in the auth interactor's HTTP error
 * handling, then passes every emitted state to LoginOnboardViewModel.handleLoginState with the
 * FACEBOOK provider. The function suspends until collection ends.
 */
package onboard.login

import app.flow.HttpErrorFlows
import app.onboarding.FacebookSignInAction
import app.flowutil.requestFlatFlow
import signin.SignInProvider

internal suspend fun facebookLoginCoroutine(
    viewModel: LoginOnboardViewModel,
    accessToken: String,
    nonce: String?,
    loginResultListener: FacebookSignInAction
) {
    val login = viewModel
    requestFlatFlow {
        val interactor = login.interactorThirdPartySignIn
        val flow = ThirdPartySignInFlow(
            accessToken,
            login.signInToken.orEmpty(),
            nonce,
            SignInProvider.FACEBOOK,
            interactor
        )
        HttpErrorFlows.handleHttpFlow(interactor.authInteractor) { flow.thirdPartySignIn() }
    }.collect {
        // The listener is only invoked when a Success state arrives.
        LoginOnboardViewModel.handleLoginState(
            login,
            it,
            SignInProvider.FACEBOOK,
            loginResultListener
        )
    }
}
