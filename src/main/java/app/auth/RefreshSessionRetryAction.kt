/*
 * Refreshes the identity token with the stored refresh token and gives the result as an AuthModel:
 * the new id token, an empty email, the refresh token, the expiry and the user id.
 */
package app.auth

import auth.model.AuthData
import auth.model.AuthModel
import calls.callAsFlow
import firebase.auth.RefreshTokenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RefreshSessionRetryAction(private val interactor: AuthInteractor) {

    suspend operator fun invoke(authData: AuthData): Flow<AuthModel> {
        return callAsFlow {
            interactor.authRepository.authApi.refreshToken(RefreshTokenRequest(refreshToken = authData.refreshToken))
        }.map { AuthModel(it.idToken, "", it.refreshToken, it.expiresIn, it.uid) }
    }
}
