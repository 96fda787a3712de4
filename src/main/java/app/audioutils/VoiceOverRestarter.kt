/*
 * Keeps a voice-over in step with the screen's lifecycle: playback pauses when the screen pauses
 * and carries on when it resumes, unless it had already finished.
 */
package audioutils

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VoiceOverRestarter(private val player: MediaPlayer?) : LifecycleEventObserver {
    private var pausedWhilePlaying = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val player = player ?: return
        when (event) {
            Lifecycle.Event.ON_PAUSE -> if (player.isPlaying) {
                pausedWhilePlaying = true
                player.pause()
            }
            Lifecycle.Event.ON_RESUME -> if (pausedWhilePlaying) {
                pausedWhilePlaying = false
                player.start()
            }
            else -> {}
        }
    }
}

/**
 * The dispose step of LocalVoiceOver's effect: stops observing the lifecycle and releases the
 * player.
 */
class PlayerLifecycleEffect(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val player: MediaPlayer?,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        player?.release()
    }
}
