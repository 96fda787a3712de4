/*
 * Identity-provider request body in which only postBody is required, requestUri has a local
 * default, and both return flags default to true.
 */
package firebase.auth

import Pa.b_2

data class IdpFirebaseAuthRequest(
    @b_2("postBody") private val postBody: String,
    @b_2("requestUri") private val requestUri: String = "http://localhost",
    @b_2("returnIdpCredential") private val returnIdpCredential: Boolean = true,
    @b_2("returnSecureToken") private val returnSecureToken: Boolean = true,
)
