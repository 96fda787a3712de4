/*
 * Declares one suspend call that sends a possibly null stream-count request body.
 */
package app.showapi

import com.lorsaria.amped.zenleno.networking.UpdateVideoProgress as StreamCountRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface StreamApi {
    @POST(value = "v1/user/gibson_tv_stream")
    suspend fun sendStreamCount(@Body streamCount: StreamCountRequest?)
}
