/*
 * Registers an account by sending an EmailPasswordRequest to signUp, with the call wrapped in
 * HttpErrorFlows.httpFlow rather than IoScope.runOnIo.
 */
package app.auth

import app.flow.HttpErrorFlows
import firebase.auth.EmailPasswordRequest

class SignUp(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String
) {
    // The Unit argument carries no data; the credentials are captured at construction.
    suspend operator fun invoke(unit: Unit) = HttpErrorFlows.httpFlow {
        repository.authApi.signUp(
            EmailPasswordRequest(email = email, password = password)
        )
    }
}
