/*
 * Logs, then sets the fragment view model's playback state to PLAY when state 3 arrives; every
 * other value is ignored.
 */
package app.lesson2

import androidx.media3.common.Player
import logging.Logger
import viewmodels.PlaybackState

class BackingTrackListener(
    val fragment: PrescreenFragment2
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // State 3: the backing track is ready to play
        if (state == 3) {
            val vm = fragment.vm
            Logger.instance.log("onBackingTrackReady")
            vm.playbackState.value = PlaybackState.PLAY
        }
    }
}
