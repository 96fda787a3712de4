/*
 * Marks the prescreen audio as ready once the player has prepared. It tells the parent view model
 * and starts the player only if playback was requested and the screen is not paused.
 */
package app.lesson2

import android.media.MediaPlayer

/**
 * audio prepared listener
 */
class AudioPreparedListener(private val fragment: PreScreenFragment) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        fragment.isAudioReady = true
        if (fragment.wantsPlayback && !fragment.isPaused) {
            fragment.prescreenParentVm.setConnected(true)
            player.start()
        }
    }
}
