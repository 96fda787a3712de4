/*
 * Token refresh reply read from snake_case keys, in which only uid may be null.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

data class RefreshFirebaseAuthResponse(
    @SerializedName("id_token") var idToken: String,
    @SerializedName("user_id") var uid: String?,
    @SerializedName("refresh_token") var refreshToken: String,
    @SerializedName("expires_in") var expiresIn: String,
)
