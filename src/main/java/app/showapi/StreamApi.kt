/*
 * Declares one suspend call that sends a possibly null stream-count request body.
 */
package app.showapi

import Bg.a_2
import Bg.o_2
import app.stream2.StreamCountRequest

interface StreamApi {
    @o_2(value = "v1/user/gibson_tv_stream")
    suspend fun sendStreamCount(@a_2 streamCount: StreamCountRequest?)
}
