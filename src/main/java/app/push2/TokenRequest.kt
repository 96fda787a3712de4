/*
 * Single-field request body; the token is private, so other code cannot read it back.
 */
package app.push2

import Pa.b_2

data class TokenRequest(
    @b_2("firebase_push_token")
    private val firebasePushToken: String
)
