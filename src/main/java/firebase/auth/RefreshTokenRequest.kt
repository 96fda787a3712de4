/*
 * Refresh request body whose grantType defaults to refresh_token and whose token may be null.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("refresh_token") private val refreshToken: String?,
    @SerializedName("grant_type") private val grantType: String = "refresh_token",
)
