/*
 * Password-reset request body whose requestType defaults to PASSWORD_RESET and whose email may be
 * null.
 */
package firebase.auth

import Pa.b_2

data class ResetPasswordFirebaseRequest(
    @b_2("email") private val email: String?,
    @b_2("requestType") private val requestType: String = "PASSWORD_RESET",
)
