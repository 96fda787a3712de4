/*
 * Refreshes the identity token with the stored refresh token (RefreshToken) and gives the result
 * as an AuthModel (RefreshTokenMapper): the new id token, an empty email, the refresh token, the
 * expiry and the user id.
 */
package app.auth

import auth.model.AuthData
import auth.model.AuthModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class RefreshSessionRetryAction(private val interactor: AuthInteractor) {

    suspend operator fun invoke(authData: AuthData): Flow<AuthModel> = flow {
        RefreshToken(interactor.authRepository, authData.refreshToken.orEmpty())(Unit).collect(RefreshTokenMapper<AuthModel>(this as FlowCollector<AuthModel?>))
    }
}
