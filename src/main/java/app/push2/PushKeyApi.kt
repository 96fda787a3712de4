/*
 * Declares one suspend call that registers a possibly null push token request.
 */
package app.push2

import Bg.a_2
import Bg.o_2
import ig.B_2

interface PushKeyApi {
    @o_2(value = "/v1/firebase_push_key")
    suspend fun registerPushKey(@a_2 bodyRequest: TokenRequest?): B_2
}
