/*
 * Holds the one shared voice-over and snippet player. fadeIn raises its volume from 0 to 1 and
 * fadeOut lowers it to 0 in equal steps over the given time, then runs its callback. delayJob is a
 * pending timed fade-out; stopping, ending or releasing playback cancels it.
 */
package app.voiceover

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

class AudioPlayerManager {
    companion object {
        @JvmField
        var player: ExoPlayer? = null

        var delayJob: Job? = null

        /**
         * How long a snippet plays before its timed fade-out starts.
         */
        var delayMs: Long = 15_000L

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        private const val FADE_STEP_MS = 50L

        suspend fun fadeIn(player: ExoPlayer, durationMs: Long) {
            val startTimeMs = System.currentTimeMillis()
            player.volume = 0f
            var elapsed = 0L
            while (elapsed < durationMs) {
                player.volume = elapsed.toFloat() / durationMs
                delay(FADE_STEP_MS)
                elapsed = System.currentTimeMillis() - startTimeMs
            }
            player.volume = 1f
        }

        suspend fun fadeOut(player: ExoPlayer, durationMs: Long, onDone: () -> Unit) {
            val steps = (durationMs / FADE_STEP_MS).toInt().coerceAtLeast(1)
            val startVolume = player.volume
            for (stepIndex in 1..steps) {
                player.volume = startVolume * (steps - stepIndex) / steps
                delay(durationMs / steps)
            }
            onDone()
        }

        @JvmStatic
        fun onPlaybackEnded() {
            delayJob?.cancel()
            delayJob = null
        }

        fun stopPlayback() {
            onPlaybackEnded()
            player?.stop()
        }

        fun stopPlayer(onStopped: (() -> Unit)?) {
            stopPlayback()
            onStopped?.invoke()
        }

        fun releasePlayer() {
            stopPlayback()
            player?.release()
            player = null
        }
    }
}
