/*
 * Reports a lesson start to the backend on Dispatchers.IO. For lessons opened from a songs
 * playlist, it also loads that playlist.
 */
package viewmodels

import app.campaign.UserApi
import crash.CrashReporter
import logging.Logger
import lessons.LessonSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonStartTracker(
    private val tracker: UserApi,
    private val lessonId: String?,
    private val viewModel: AudioViewModel
) {

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            LessonStartTrackingJob(tracker, lessonId, viewModel).run()
        }
    }

    private class LessonStartTrackingJob(
        private val tracker: UserApi,
        private val lessonId: String?,
        private val viewModel: AudioViewModel
    ) {

        suspend fun run() {
            try {
                // If this call throws, the playlist load below is skipped as well.
                tracker.postLessonEvents(checkNotNull(lessonId))
                val activityData = viewModel.lessonActivityData
                // The playlist loads only when the lesson came from SONGS_PLIST and the song has a
                // non-null plistId.
                if (activityData.origin == LessonSource.SONGS_PLIST && activityData.song.plistId != null) {
                    AudioViewModel.loadSongsPlist(viewModel)
                }
            } catch (exception: Exception) {
                val error: Throwable = IllegalStateException("trackLessonStarted failed for $lessonId: ${exception.message}")
                CrashReporter.reportException(Logger.appLogger, "setHandleCrashToCrashlytics: $error", emptyArray(), error)
            }
        }
    }
}
