/*
 * Reports a playback position and total duration for the activity's current video to the server as
 * a single network call run as a flow. Success and failure are only logged, and every error is
 * swallowed, so the caller never sees an exception.
 */
package app.video

import app.flow.HttpErrorFlows
import logging.Logger
import app.streaming.models.StreamCountModel
import com.lorsaria.amped.zenleno.activities.StreamingZenleNoVideoActivity
import zenleno.PostStreamCountCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Both positions are fixed at construction, so each progress report needs a new instance.
 */
class VideoProgressUpdater(
    private val activity: StreamingZenleNoVideoActivity,
    private val currentPosition: Long,
    private val totalDuration: Long
) {

    /**
     * Suspends until the flow completes. Errors raised inside the flow are handled by catch, and
     * anything thrown outside it falls to the try block.
     */
    suspend fun notifyVideoWatched() {
        try {
            HttpErrorFlows.handleHttpFlow(activity.audioRepository) {
                HttpErrorFlows.httpFlow(
                    PostStreamCountCoroutine(
                        activity.gibsonStreamRepository.value,
                        StreamCountModel(
                            activity.videoData.id, currentPosition, totalDuration
                        )
                    )::invoke
                )
            }.flowOn(Dispatchers.IO).flowOn(Dispatchers.IO).catch {
                Logger.error("video progress update error")
            }.collect {
                Logger.debug("video progress updated current=${currentPosition} total=${totalDuration}")
            }
        } catch (e: Exception) {
            Logger.error("VIDEO_UPDATE: ${e.message ?: ""}")
        }
    }
}
