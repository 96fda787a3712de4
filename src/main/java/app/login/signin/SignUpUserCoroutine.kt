/*
 * Converts the user model to a profile and stores it on the interactor's session.
 */
package app.login.signin

import app.mapping.toUserProfile
import app.model.UserModel

suspend fun SignUpUserCoroutine(
    interactor: SignInInteractor,
    it: UserModel
) {
    interactor.session.updateUser(
        it.toUserProfile()
    )
}
