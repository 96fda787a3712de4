/*
 * Holds the optional firebase token and authorization string of an authentication response.
 */
package app.auth4

import com.google.gson.annotations.SerializedName

data class LorsariaAuthResponse(
    @field:SerializedName("firebase") val firebaseToken: String? = null,
    @field:SerializedName("authorization") val authorization: String? = null,
)
