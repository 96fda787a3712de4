/*
 * Pauses the video player when the screen's lifecycle owner pauses and resumes it on resume, if it
 * was playing when paused.
 */
package videoutils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

internal class LifecycleObserver(private val player: ExoPlayer) : LifecycleEventObserver {
    private var pausedWhilePlaying = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> if (player.isPlaying) {
                pausedWhilePlaying = true
                player.pause()
            }
            Lifecycle.Event.ON_RESUME -> if (pausedWhilePlaying) {
                pausedWhilePlaying = false
                player.play()
            }
            else -> {}
        }
    }
}
