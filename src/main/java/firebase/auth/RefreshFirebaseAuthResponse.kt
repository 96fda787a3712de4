/*
 * Token refresh reply read from snake_case keys, in which only uid may be null.
 */
package firebase.auth

import Pa.b_2

data class RefreshFirebaseAuthResponse(
    @b_2("id_token") var idToken: String,
    @b_2("user_id") var uid: String?,
    @b_2("refresh_token") var refreshToken: String,
    @b_2("expires_in") var expiresIn: String,
)
