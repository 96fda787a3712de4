/*
 * Refresh request body whose grantType defaults to refresh_token and whose token may be null.
 */
package firebase.auth

import Pa.b_2

data class RefreshTokenRequest(
    @b_2("refresh_token") private val refreshToken: String?,
    @b_2("grant_type") private val grantType: String = "refresh_token",
)
