/*
 * Facebook login for the onboarding fragment: its callback manager receives the fragment's
 * activity results and passes the login outcome to the listener.
 */
package app.onboarding

import app.errors.LoginError
import app.logging.AppLogger
import app.provider.LoginProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import onboarding.AuthScreen

class SocialLoginHelper(listener: FacebookCallback<LoginResult>) {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, listener)
    }
}

class SocialLoginListener(private val fragment: OnboardingFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        AppLogger.debug("onFacebookLoginResult")
        fragment.onSigninSuccess(AuthScreen.LOGIN_SCREEN)
    }

    override fun onCancel() {
        AppLogger.debug("Facebook login cancelled")
    }

    override fun onError(error: FacebookException) {
        fragment.getOnboardingViewModel().onLoginError(LoginError.Failure(error), LoginProvider.FACEBOOK)
    }
}
