/*
 * Logs, then sets the fragment view model's playback state to PLAY when state 3 arrives; every
 * other value is ignored.
 */
package app.lesson2

import X2.x_2.c_2
import logging.Logger
import viewmodels.PlaybackState

class BackingTrackListener(
    val fragment: PrescreenFragment2
) : c_2 {
    override fun n(state: Int) {
        // State 3: the backing track is ready to play
        if (state == 3) {
            val vm = fragment.vm
            Logger.instance.log("onBackingTrackReady")
            vm.playbackState.value = PlaybackState.PLAY
        }
    }
}
