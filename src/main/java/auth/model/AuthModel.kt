/*
 * Token, email, uid and expiry as nullable strings; only photoUrl is mutable, defaulting to null.
 */
package auth.model

data class AuthModel (
    val idToken: String?,
    val email: String?,
    val refreshToken: String?,
    val expiresIn: String?,
    val uid: String?,
    var photoUrl: String? = null
    )
