/*
 * Password-reset request body whose requestType defaults to PASSWORD_RESET and whose email may be
 * null.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

data class ResetPasswordFirebaseRequest(
    @SerializedName("email") private val email: String?,
    @SerializedName("requestType") private val requestType: String = "PASSWORD_RESET",
)
