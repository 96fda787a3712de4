/*
 * Starts metronome playback as a child of the caller's scope and keeps the Job in the view model.
 */
package app.metronome

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MetronomeStartCoroutine(private val viewModel: MetronomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.playJob = scope.launch {
            playback()
        }
    }

    private suspend fun playback() {
        // The view model's play method runs on Dispatchers.Default rather than the caller's
        // thread.
        withContext(Dispatchers.Default) {
            viewModel.playSoundLoop()
        }
    }
}
