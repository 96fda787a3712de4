/*
 * Holds the optional fields of an authentication request, all private and null by default, each
 * annotated with a snake_case key string.
 */
package app.auth4

import com.google.gson.annotations.SerializedName

data class LorsariaAuthRequest(
    @field:SerializedName("email")
    private val email: String? = null,
    @field:SerializedName("method")
    private val method: String? = null,
    @field:SerializedName("target")
    private val target: String? = null,
    @field:SerializedName("secret")
    private val secret: String? = null,
    @field:SerializedName("anonymous_uid")
    private val anonymousUid: String? = null,
    @field:SerializedName("firebase_token")
    private val firebaseToken: String? = null,
    @field:SerializedName("time_zone")
    private val timeZone: String? = null
)
