/*
 * Sends the app's stored push token, when one exists, to the server through the token repository
 * that the sign-in interactor holds.
 */
package app.login.signin

import logging.Logger
import app.push2.TokenRequest
import auth.model.LorsariaAuthModel
import com.lorsaria.amped.core.MyApp

class SignUpPushTokenAction(val interactor: SignInInteractor) {

    suspend operator fun invoke(authModel: LorsariaAuthModel) {
        // A null token skips the send entirely.
        MyApp.AppAccessor.instance.coreComponent.pushToken?.let {
            Logger.log("send push token")
            interactor.tokenRepository.sendToken(it)
        }
    }

}
