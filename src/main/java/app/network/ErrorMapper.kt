/*
 * Turns a failure of a sign-in call into the LoginError the screens show.
 */
package app.network

import app.errors.LoginError

class ErrorMapper {
    fun map(error: Throwable): LoginError = LoginError.Failure(error)
}
