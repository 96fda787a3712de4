/*
 * First step of the 403 recovery: passes the stored auth data on, or rethrows the HTTP failure
 * when nothing is stored, since there is then no session to refresh.
 */
package app.auth

import auth.model.AuthData
import retrofit2.HttpException

class AuthRecoveryLambda(
    private val interactor: AuthInteractor,
    private val exception: HttpException
) {
    suspend operator fun invoke(authData: AuthData?): AuthData {
        return authData ?: throw exception
    }
}
