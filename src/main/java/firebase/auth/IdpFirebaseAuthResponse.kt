/*
 * Holds an identity-provider authentication reply: the provider and user identity, the profile
 * names, the photo, the OAuth access token and the raw user info.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

data class IdpFirebaseAuthResponse(
    @SerializedName("federatedId") var federatedId: String,
    @SerializedName("providerId") var providerId: String,
    @SerializedName("localId") var localId: String,
    @SerializedName("emailVerified") var emailVerified: String,
    @SerializedName("email") var email: String,
    @SerializedName("oauthAccessToken") var oauthAccessToken: String,
    @SerializedName("firstName") var firstName: String,
    @SerializedName("lastName") var lastName: String,
    @SerializedName("fullName") var fullName: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("photoUrl")
    var photoUrl: String,
    @SerializedName("idToken") var idToken: String?,
    @SerializedName("expiresIn") var expiresIn: String?,
    @SerializedName("refreshToken") var refreshToken: String?,
    @SerializedName("needConfirmation") var needConfirmation: Boolean?,
    @SerializedName("kind") var kind: String,
    @SerializedName("rawUserInfo") var rawUserInfo: String,
    val errorMessage: String? = null,
)
