/*
 * Plays the two listen clips of a song saga item (the original take and the player's own) one at
 * a time. Its playback timer measures how long the current clip has played, and requestAction
 * runs one pending action after a delay, replacing any action still waiting.
 */
package player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class PlayerController(val firstClip: MediaPlayer, val secondClip: MediaPlayer) {

    /** Elapsed time since start(), in milliseconds. */
    class PlaybackTimer {
        private var startedAt = 0L

        fun start() {
            startedAt = SystemClock.elapsedRealtime()
        }

        val elapsedMs: Long get() = SystemClock.elapsedRealtime() - startedAt
    }

    val playbackTimer = PlaybackTimer()

    /** The action requestAction was last given, run by the restart path. */
    var pendingAction: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    /** Pauses both clips and rewinds them, so the next start plays from the beginning. */
    fun stopAll() {
        listOf(firstClip, secondClip).forEach { clip ->
            if (clip.isPlaying) clip.pause()
            clip.seekTo(0)
        }
    }

    fun requestAction(action: Runnable?, delayMs: Long) {
        pendingAction?.let(handler::removeCallbacks)
        pendingAction = action
        if (action != null) handler.postDelayed(action, delayMs)
    }
}
