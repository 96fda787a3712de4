/*
 * Email and password request body that always asks for a secure token in reply.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

class EmailPasswordRequest(
    @SerializedName("email") private val email: String,
    @SerializedName("password") private val password: String,
) {
    @SerializedName("returnSecureToken")
    private val returnSecureToken: Boolean = true
}
