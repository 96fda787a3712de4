/*
 * Optional auth fields, all defaulting to null so callers set only what they have.
 */
package auth.model

data class AuthData(
    val isAnonymous: Boolean? = null,
    val idToken: String? = null,
    val refreshToken: String? = null,
    val authorization: String? = null
)
