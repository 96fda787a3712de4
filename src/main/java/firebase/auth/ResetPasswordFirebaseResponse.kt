/*
 * Password-reset reply that holds a single non-null, mutable email.
 */
package firebase.auth

import com.google.gson.annotations.SerializedName

data class ResetPasswordFirebaseResponse(
    @SerializedName("email") var email: String,
)
