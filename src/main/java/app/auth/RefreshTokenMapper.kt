/*
 * Wraps a downstream collector so that each refresh response becomes an AuthModel. The model holds
 * the response's tokens, expiry and userId, with an empty string in the second field.
 */
package app.auth

import auth.model.AuthModel
import firebase.auth.RefreshFirebaseAuthResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the refresh token response to [AuthModel].
 */
class RefreshTokenMapper<T>(
    private val upstream: FlowCollector<T?>
) : FlowCollector<RefreshFirebaseAuthResponse> {

    override suspend fun emit(value: RefreshFirebaseAuthResponse) {

        upstream.emit(
            AuthModel(value.idToken, "", value.refreshToken, value.expiresIn, value.uid) as T
        )
    }
}
