/*
 * Launches playback in this scope on T_2.a, keeping the job on the view model so onCleared can
 * cancel it.
 */
package ui.visualcalibration

import Wf.T_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.enqueueSoundCoroutine(viewModel: VisualCalibrationViewModel) {
    viewModel.soundJob = launch {
        withContext(T_2.a) {
            playSoundCoroutine(viewModel)
        }
    }
}
