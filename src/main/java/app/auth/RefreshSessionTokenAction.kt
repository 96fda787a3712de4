/*
 * Converts the AuthModel with toFirebaseAuth and hands the result to the lazily created user
 * session through updateFirebaseAuthData.
 */
package app.auth

import auth.model.AuthModel
import mapping.toFirebaseAuth

class RefreshSessionTokenAction(private val interactor : AuthInteractor){
    suspend operator fun invoke(user: AuthModel) {

        interactor.lazyAppContext.value.also {
            it.updateFirebaseAuthData(user.toFirebaseAuth())
        }
    }
}
