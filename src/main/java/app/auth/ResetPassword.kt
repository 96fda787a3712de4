/*
 * Sends a ResetPasswordFirebaseRequest through the auth API's sendOobCode, with the call wrapped in
 * HttpErrorFlows.httpFlow.
 */
package app.auth

import app.flow.HttpErrorFlows
import firebase.auth.ResetPasswordFirebaseRequest

class ResetPassword(
    private val repository: AuthRepository,
    private val email: String
) {
    // The Unit argument carries no data; the email is captured at construction.
    suspend operator fun invoke(unit: Unit) = HttpErrorFlows.httpFlow {
        repository.authApi.sendOobCode(
            ResetPasswordFirebaseRequest(email= email)
        )
    }
}
