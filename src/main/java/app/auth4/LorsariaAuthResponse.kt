/*
 * Holds the optional firebase token and authorization string of an authentication response.
 */
package app.auth4

import Pa.b_2

data class LorsariaAuthResponse(
    @field:b_2("firebase") val firebaseToken: String? = null,
    @field:b_2("authorization") val authorization: String? = null,
)
