/*
 * Holds the tokens, email, expiry and local ID from an email authentication reply, all non-null
 * and mutable.
 */
package firebase.auth

import Pa.b_2

@Suppress("ConstructorParameterNaming")
data class EmailFirebaseAuthResponse(
    @b_2("idToken") var idToken: String,
    @b_2("email") var email: String,
    @b_2("refreshToken") var refreshToken: String,
    @b_2("expiresIn") var expiresIn: String,
    @b_2("localId") var localId: String,
)
