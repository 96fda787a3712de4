/*
 * Loads a URL into an ExoPlayer, starts it and, until the scope is cancelled, publishes playback
 * progress as a 0..1 fraction every 50 ms. A listener shares two boolean states with the caller:
 * the first real start of playback clears mutableState1 and logs the delay since the time stored
 * in ref, and the end of playback clears mutableState and calls onStart. Player errors are logged
 * and sent to Crashlytics.
 */
package videoutils

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.EventLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref.LongRef
import logging.Logger

internal suspend fun ProgressPollingCoroutine(
    scope: CoroutineScope,
    url: String?,
    player: ExoPlayer,
    mutableFloatState: MutableState<Float>,
    scalingMode: Int,
    ref: LongRef,
    onStart: () -> Unit,
    mutableState: MutableState<Boolean>,
    mutableState1: MutableState<Boolean>,
) {
    player.addAnalyticsListener(EventLogger())
    player.setMediaItem(MediaItem.Builder().setUri(url).build())
    player.prepare()
    player.playWhenReady = true
    player.videoScalingMode = scalingMode
    // Reference time for the startup delay; e.g. stored 10_000 and first playing at 16_200 gives
    // 6_200 ms, above the 5_000 limit, so an error is logged.
    ref.element = System.currentTimeMillis()
    val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Logger.logError("setHandleCrashToCrashlytics: $error")
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            Logger.logInfo("onIsPlayingChanged $isPlaying at timeMs=${player.currentPosition}")

            // The flag makes this run once: only the first switch to playing while the flag is
            // still true clears it and measures the delay.
            if (mutableState1.value && isPlaying) {
                mutableState1.value = false

                val startDelay = System.currentTimeMillis() - ref.element
                if (startDelay > 5_000) { // 5 seconds
                    val exception = IllegalStateException("Long delay before video start: ${startDelay}ms")
                    Logger.logError(exception, "setHandleCrashToCrashlytics: $exception")
                }

                Logger.logInfo("startDelayMs ${startDelay}ms")
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                mutableState.value = false
                onStart()
            }
        }
    }
    player.addListener(listener)
    // Ends when the scope is cancelled; delay also throws on cancellation, so the loop stops
    // within one 50 ms tick.
    while (scope.isActive) {
        // Duration is unknown (negative) until the media is prepared
        val duration = player.duration.takeIf { it > 0 } ?: 0L
        // E.g. position 1_500 ms of a 6_000 ms duration yields 0.25.
        mutableFloatState.value =
            if (duration > 0) player.currentPosition.toFloat() / duration else 0f

        delay(50L)
    }
}
