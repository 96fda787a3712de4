/*
 * Holds the optional fields of an authentication request, all private and null by default, each
 * annotated with a snake_case key string.
 */
package app.auth4

import Pa.b_2

data class LorsariaAuthRequest(
    @field:b_2("email")
    private val email: String? = null,
    @field:b_2("method")
    private val method: String? = null,
    @field:b_2("target")
    private val target: String? = null,
    @field:b_2("secret")
    private val secret: String? = null,
    @field:b_2("anonymous_uid")
    private val anonymousUid: String? = null,
    @field:b_2("firebase_token")
    private val firebaseToken: String? = null,
    @field:b_2("time_zone")
    private val timeZone: String? = null
)
