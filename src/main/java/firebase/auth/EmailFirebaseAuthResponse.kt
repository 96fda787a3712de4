/*
 * Holds the tokens, email, expiry and local ID from an email authentication reply, all non-null
 * and mutable.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class EmailFirebaseAuthResponse(
    @SerializedName("idToken") var idToken: String,
    @SerializedName("email") var email: String,
    @SerializedName("refreshToken") var refreshToken: String,
    @SerializedName("expiresIn") var expiresIn: String,
    @SerializedName("localId") var localId: String,
)
