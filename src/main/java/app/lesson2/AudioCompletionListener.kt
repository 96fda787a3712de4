/*
 * When the prescreen audio finishes, marks the parent view model as not connected and sets
 * hintViewModel's audioCompleted to true for its observers.
 */
package app.lesson2

import android.media.MediaPlayer

/**
 * audio completion listener
 */
class AudioCompletionListener(private val fragment: PreScreenFragment) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        fragment.prescreenParentVm.setConnected(false)
        fragment.hintViewModel.audioCompleted.value = true
    }
}
