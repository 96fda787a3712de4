/*
 * Fades the fragment's player volume in response to the view model's connected flow while the
 * fragment is at least CREATED. Because collect waits for emit, each fade runs to its end before
 * the next value is handled.
 */
package app.lesson2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AudioFadeCoroutine(private val fragment: PrescreenFragment2) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            AudioFadeCollectorCoroutine(fragment).run()
        }
    }

    class AudioFadeCollectorCoroutine(private val fragment: PrescreenFragment2) {
        suspend fun run() {
            fragment.vm.connected.collect(FadeVolumeCollector(fragment))
        }

        class FadeVolumeCollector(private val fragment: PrescreenFragment2) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                fadeVolume(value)
            }

            private suspend fun fadeVolume(connected: Boolean) {
                val isConnected = connected
                // When disconnected, the volume rises by 0.1 every 100 ms while it is at or below
                // 0.9, so from 0 it takes about ten steps, roughly one second.
                if (!isConnected) {
                    val player = fragment.exoPlayer ?: return
                    while (player.volume <= 0.9f) {
                        player.volume = player.volume + 0.1f
                        delay(100L)
                    }
                } else {
                    val player = fragment.exoPlayer ?: return
                    while (player.volume >= 0.2f) {
                        player.volume = player.volume - 0.1f
                        delay(40L)
                    }
                }
            }
        }
    }
}
