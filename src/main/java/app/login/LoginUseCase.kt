/*
 * The identity-service calls of the email screens that need no signed-in session: asking for a
 * password-reset email.
 */
package app.login

import app.auth.AuthRepository
import app.auth.ResetPassword
import app.auth.ResetPasswordFlow
import auth.model.ResetPasswordModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginUseCase(val repository: AuthRepository) {

    /** Sends the reset link to [email]; the flow emits the address the service answered for. */
    fun resetPassword(email: String): Flow<ResetPasswordModel> =
        flow { ResetPassword(repository, email)(Unit).collect(ResetPasswordFlow(this)) }
}
