/*
 * Writes the authorization from a backend auth model into the lazily created user session through
 * updateAuthorization.
 */
package app.auth

import auth.model.BackendAuthModel

class RefreshSessionStoreAction(private val interactor : AuthInteractor){
    suspend operator fun invoke(model: BackendAuthModel) {
        interactor.lazyAppContext.value.also {
                it.updateAuthorization(model.authorization)
        }
    }
}
