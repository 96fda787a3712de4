/*
 * Signs in by sending an EmailPasswordRequest to signInWithPassword inside IoScope.runOnIo, and
 * the username value fills the request's email field.
 */
package app.auth

import app.flow.HttpErrorFlows
import firebase.auth.EmailPasswordRequest

class SignIn(
    private val repository: AuthRepository,
    private val username : String,
    private val password : String
) {
    // The Unit argument carries no data; the credentials are captured at construction.
    suspend operator fun invoke(unit: Unit) = HttpErrorFlows.httpFlow {
        repository.authApi.signInWithPassword(
            EmailPasswordRequest(email = username, password = password)
        )
    }
}
