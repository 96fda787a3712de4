/*
 * Identity-provider request body in which only postBody is required, requestUri has a local
 * default, and both return flags default to true.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

data class IdpFirebaseAuthRequest(
    @SerializedName("postBody") private val postBody: String,
    @SerializedName("requestUri") private val requestUri: String = "http://localhost",
    @SerializedName("returnIdpCredential") private val returnIdpCredential: Boolean = true,
    @SerializedName("returnSecureToken") private val returnSecureToken: Boolean = true,
)
