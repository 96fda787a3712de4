/*
 * Runs in two stages. It prepares the lesson's media player on the IO dispatcher, then switches to
 * the main dispatcher to start it through PlayAudioTask.
 */
package app.lesson2

import app.tasks.MessageBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/** Prepares the lesson audio in the background, then starts playback on the main thread. */
internal class PlayAudioCoroutine(
    private val fragment: LessonFragment,
    private val audioName: String,
) {
    suspend operator fun invoke() {
        try {
            // Preparation runs off the main thread. Playback starts only if this step returns
            // without throwing.
            withContext(Dispatchers.IO) {
                LessonFragment.prepareMediaPlayer(fragment, audioName)
            }
            withContext(Dispatchers.Main) {
                PlayAudioTask(fragment).invoke()
            }
        } catch (e: Exception) {
            Logger.instance.w(MessageBuilder.build("error: play random VO in lesson ", audioName))
        }
    }

    class PlayAudioTask(
        private val fragment: LessonFragment,
    ) {
        operator fun invoke() {
            // Does nothing if the fragment has no media player.
            fragment.mediaPlayer?.start()
        }
    }
}
