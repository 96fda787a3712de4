/*
 * Holds a Firebase sign-in's token pair and expiry, all as optional strings.
 */
package model.session

data class FirebaseAuth(
        val idToken: String? = null,
        val refreshToken: String? = null,
        val expiresIn: String? = null
)
