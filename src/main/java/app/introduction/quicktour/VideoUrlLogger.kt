/*
 * Writes one log entry saying that the onboarding video at videoUrl starts playing.
 */
package app.introduction.quicktour

import app.tasks.LogHelper
import logging.Logger

class VideoUrlLogger(
    private val videoUrl: String
) {
    fun log() {
        val message = "play start_onboarding_video_url, $videoUrl"
        LogHelper.log(
            Logger.instance,
            message,
            emptyArray(),
            message
        )
    }
}
