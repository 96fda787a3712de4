/*
 * Each invocation sends one stream-count report, carrying the asset id and both timestamps,
 * through the repository's stream API; it must be called from a coroutine.
 */
package zenleno

import com.lorsaria.amped.zenleno.networking.UpdateVideoProgress as StreamCountRequest
import app.streaming.models.StreamCountModel

class PostStreamCountCoroutine(private val repository: ZenleNoStreamRepository, private val params: StreamCountModel){
    suspend operator fun invoke() {
        repository.streamApi.sendStreamCount(
            StreamCountRequest(
                params.assetId,
                params.currentTimestamp,
                params.episodeTimeStamp
            )
        )
    }
}
