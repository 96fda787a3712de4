/*
 * Drives the fragment's ExoPlayer from the view model's playback state while the fragment is at
 * least CREATED. repeatOnLifecycle starts collecting on reaching that state, cancels on leaving it
 * and restarts on return. Each emission maps to one player action: preparing may start the backing
 * track, playing and paused are forwarded, and stopped tears the player down.
 */
package app.lesson2

import androidx.lifecycle.Lifecycle
import viewmodels.PlaybackState
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

class AudioLessonUiCoroutine(private val fragment: PrescreenFragment2, private val audioPath: String) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            PlaybackStateCollectorCoroutine(fragment, audioPath).run()
        }
    }

    class PlaybackStateCollectorCoroutine(private val fragment: PrescreenFragment2, private val audioPath: String) {
        suspend fun run() {
            fragment.vm.state.collect(PlaybackStateCollector(fragment, audioPath))
        }

        class PlaybackStateCollector(private val fragment: PrescreenFragment2, private val audioPath: String) : FlowCollector<PlaybackState> {
            override suspend fun emit(value: PlaybackState) {
                when (value) {
                    PlaybackState.PREPARING -> {
                        // Only an exact true for musicEnabled starts the track, so null or false
                        // skip it; the pre-screen data is rebuilt from the current retry count on
                        // every PREPARING.
                        if (fragment.adapterLazy.buildPreScreenData(fragment.vm.retries).musicEnabled == true) {
                            fragment.startBackingTrack(audioPath)
                        }
                    }

                    PlaybackState.PLAYING -> fragment.exoPlayer?.play()
                    PlaybackState.PAUSED -> fragment.exoPlayer?.pause()
                    PlaybackState.STOPPED -> {
                        fragment.exoPlayer?.stop()
                        fragment.exoPlayer?.release()
                        // After release the field is cleared, so later PLAYING or PAUSED emissions
                        // do nothing until a new player is assigned.
                        fragment.exoPlayer = null
                    }
                    else -> {}
                }
            }
        }
    }
}
