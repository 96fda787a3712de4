/*
 * Email and password request body that always asks for a secure token in reply.
 */
package firebase.auth

import Pa.b_2

class EmailPasswordRequest(
    @b_2("email") private val email: String,
    @b_2("password") private val password: String,
) {
    @b_2("returnSecureToken")
    private val returnSecureToken: Boolean = true
}
