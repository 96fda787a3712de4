/*
 * Does the same conversion as SignInFlow, casting each value to EmailFirebaseAuthResponse and mapping it
 * with toAuthModel before it reaches the AuthModel collector.
 */
package app.auth

import auth.mapper.toAuthModel
import auth.model.AuthModel
import firebase.auth.EmailFirebaseAuthResponse
import kotlinx.coroutines.flow.FlowCollector

class SignUpFlow<T>(
    private val upstream: FlowCollector<AuthModel>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val emailAuthResponse = value as EmailFirebaseAuthResponse
        upstream.emit(
            emailAuthResponse.toAuthModel()
        )
    }
}
