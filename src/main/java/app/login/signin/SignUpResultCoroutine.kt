/*
 * Converts the app data to user stats and stores them on the interactor's session.
 */
package app.login.signin

import app.mapping.toUserStats
import app.model.UserAppDataModel

suspend fun SignUpResultCoroutine(interactor: SignInInteractor, result1: UserAppDataModel) {
    interactor.session.updateAppData(
        result1.toUserStats()
    )
}
