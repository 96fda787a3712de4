/*
 * Waits, then plays the calibration sound once; for example, a 200 ms offset gives 3800 / 2 - 200
 * = 1700 ms of delay, and a null offset counts as 0.
 */
package ui.visualcalibration

import kotlinx.coroutines.delay
import app.playground.PlaybackInfo

suspend fun playSoundCoroutine(viewModel: VisualCalibrationViewModel) {
    // Wait for half the cycle, shortened by the current offset
    delay(viewModel.durationMs / 2 - (viewModel.lastPlaybackPosition.value ?:
    0).toLong()
    )
    viewModel.audioEngine.playSound("CALIBRATION_SOUND",
        PlaybackInfo(500F)
    )
}
