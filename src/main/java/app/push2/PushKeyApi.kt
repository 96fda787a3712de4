/*
 * Declares one suspend call that registers a possibly null push token request.
 */
package app.push2

import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface PushKeyApi {
    @POST(value = "/v1/firebase_push_key")
    suspend fun registerPushKey(@Body bodyRequest: TokenRequest?): ResponseBody
}
