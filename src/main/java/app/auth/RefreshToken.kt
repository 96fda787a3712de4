/*
 * Builds a refresh-token request from the token given at construction and sends it through the
 * repository's auth API inside IoScope.runOnIo.
 */
package app.auth

import app.flow.HttpErrorFlows
import firebase.auth.RefreshTokenRequest

class RefreshToken(
    private val repository: AuthRepository,
    private val token: String
) {
    // The Unit argument carries no data; the token is captured at construction.
    suspend operator fun invoke(unit: Unit) = HttpErrorFlows.httpFlow {
        repository.authApi.refreshToken(
            RefreshTokenRequest(
                refreshToken = token
            )
        )
    }
}
