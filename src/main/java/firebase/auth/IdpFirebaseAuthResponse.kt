/*
 * Holds an identity-provider authentication reply: the provider and user identity, the profile
 * names, the photo, the OAuth access token and the raw user info.
 */
package firebase.auth

import Pa.b_2

data class IdpFirebaseAuthResponse(
    @b_2("federatedId") var federatedId: String,
    @b_2("providerId") var providerId: String,
    @b_2("localId") var localId: String,
    @b_2("emailVerified") var emailVerified: String,
    @b_2("email") var email: String,
    @b_2("oauthAccessToken") var oauthAccessToken: String,
    @b_2("firstName") var firstName: String,
    @b_2("lastName") var lastName: String,
    @b_2("fullName") var fullName: String,
    @b_2("displayName") var displayName: String,
    @b_2("photoUrl")
    var photoUrl: String,
    @b_2("idToken") var idToken: String?,
    @b_2("expiresIn") var expiresIn: String?,
    @b_2("refreshToken") var refreshToken: String?,
    @b_2("needConfirmation") var needConfirmation: Boolean?,
    @b_2("kind") var kind: String,
    @b_2("rawUserInfo") var rawUserInfo: String,
    val errorMessage: String? = null,
)
