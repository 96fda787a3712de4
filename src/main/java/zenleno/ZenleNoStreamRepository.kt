/*
 * The streamed episodes' progress reports: each saved position goes to the backend's stream count
 * as the video's id, the position and the video's length.
 */
package zenleno

import app.showapi.StreamApi
import app.streaming.models.StreamCountModel

class ZenleNoStreamRepository(val streamApi: StreamApi) {

    suspend fun saveProgress(videoId: String, progress: Long, total: Long) {
        PostStreamCountCoroutine(this, StreamCountModel(videoId, progress, total))()
    }
}
