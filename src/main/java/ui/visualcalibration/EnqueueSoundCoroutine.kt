/*
 * Launches playback in this scope on Dispatchers.Default, keeping the job on the view model so onCleared can
 * cancel it.
 */
package ui.visualcalibration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.enqueueSoundCoroutine(viewModel: VisualCalibrationViewModel) {
    viewModel.soundJob = launch {
        withContext(Dispatchers.Default) {
            playSoundCoroutine(viewModel)
        }
    }
}
