/*
 * Single-field request body; the token is private, so other code cannot read it back.
 */
package app.push2

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("firebase_push_token")
    private val firebasePushToken: String
)
