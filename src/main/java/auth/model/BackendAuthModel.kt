/*
 * The backend's answer to an auth call: the authorization string and the firebase token.
 */
package auth.model

data class BackendAuthModel(
    val authorization: String?,
    val firebaseToken: String?
)
