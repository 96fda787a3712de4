/*
 * Wraps a downstream collector so that each sign-in response becomes an AuthModel. The model is
 * built from the response's idToken, email, refreshToken, expiresIn and localId, with photoUrl set
 * afterwards.
 */
package app.auth

import auth.model.AuthModel
import firebase.auth.IdpFirebaseAuthResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the identity provider (Google, Facebook) sign-in response to [AuthModel].
 */
class IdpSignInMapper<T>(
    private val upstream: FlowCollector<T?>
) : FlowCollector<IdpFirebaseAuthResponse> {

    override suspend fun emit(value: IdpFirebaseAuthResponse) {

        upstream.emit(
            AuthModel(value.idToken, value.email, value.refreshToken, value.expiresIn, value.localId).apply {
                photoUrl = value.photoUrl
            } as T
        )
    }
}
