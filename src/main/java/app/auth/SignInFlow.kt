/*
 * Lets an AuthModel collector receive values of any element type by mapping each value with
 * toAuthModel before forwarding it.
 */
package app.auth

import auth.mapper.toAuthModel
import auth.model.AuthModel
import firebase.auth.EmailFirebaseAuthResponse
import kotlinx.coroutines.flow.FlowCollector

class SignInFlow<T>(
    private val upstream: FlowCollector<AuthModel>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an EmailFirebaseAuthResponse throws ClassCastException here.
        val emailAuthResponse = value as EmailFirebaseAuthResponse
        upstream.emit(
            emailAuthResponse.toAuthModel()
        )
    }
}
