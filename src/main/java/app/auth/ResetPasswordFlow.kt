/*
 * Lets a ResetPasswordModel collector receive values of any element type by converting each value
 * before forwarding it.
 */
package app.auth

import auth.model.ResetPasswordModel
import firebase.auth.ResetPasswordFirebaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ResetPasswordFlow<T>(
    private val upstream: FlowCollector<ResetPasswordModel>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a ResetPasswordFirebaseResponse throws ClassCastException here, and only its
        // email is passed upstream.
        val resetPasswordResponse = value as ResetPasswordFirebaseResponse
        upstream.emit(
            ResetPasswordModel(
                email = resetPasswordResponse.email
            )
        )
    }
}
