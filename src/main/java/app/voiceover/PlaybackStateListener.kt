/*
 * Reacts to player state reports by fading audio in when ready, optionally scheduling a timed
 * fade-out, and stopping playback and calling onFinished when playback ends or fails.
 */
package app.voiceover

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlaybackStateListener(
    val autoFadeOut: Boolean,
    val onFinished: () -> Unit,
    val player: ExoPlayer
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Player is ready
            3 -> {
                Timber.d("STATE_READY")
                val exoPlayer = player
                if (autoFadeOut) {
                    // Kept in AudioPlayerManager.delayJob; waits AudioPlayerManager.delayMs on a
                    // background dispatcher, then switches to Main to fade out over 3000 ms.
                    AudioPlayerManager.delayJob?.cancel()
                    AudioPlayerManager.delayJob = CoroutineScope(Dispatchers.Default).launch {
                        delay(AudioPlayerManager.delayMs)
                        withContext(Dispatchers.Main) {
                            Timber.d("start fade out")
                            // onFinished is called from the fade-out's completion callback, after
                            // delayJob is cleared.
                            AudioPlayerManager.fadeOut(exoPlayer, 3000L) {
                                AudioPlayerManager.delayJob = null
                                onFinished.invoke()
                            }
                        }
                    }
                }
                // The fade-in runs on every ready report, with or without autoFadeOut, so each new
                // ready report starts another fade-in.
                AudioPlayerManager.scope.launch {
                    AudioPlayerManager.fadeIn(exoPlayer, 3000L)
                }
            }

            // Playback has ended
            4 -> {
                Timber.d("STATE_ENDED ")
                // Ending and failure share this cleanup: stop through AudioPlayerManager, then
                // notify onFinished.
                AudioPlayerManager.stopPlayback()
                onFinished.invoke()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e("error play audio: ${error.message}")
        // Same path as the ended state, so callers receive onFinished on a playback error too.
        AudioPlayerManager.stopPlayback()
        onFinished.invoke()
    }
}
