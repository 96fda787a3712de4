/*
 * Pauses output audio, then starts calibration in the view model's scope unless an upload is
 * already flagged in progress.
 */
package app.playground2

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.audioengine.AudioCommand.PauseOutputAudio
import com.lorsaria.amped.audioplayground.PlaygroundActivity
import kotlinx.coroutines.launch

class CalibrationStarter(
	private val viewModel: PlaygroundViewModel,
	private val activity: PlaygroundActivity,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		viewModel.audioEngine.execute(PauseOutputAudio)
		if (viewModel.uploadInProgress) {
			Timber.e("Waiting for calibration callback result")
			return
		}
		// Setting the flag before launching makes a second tap return early instead of starting a
		// parallel calibration.
		viewModel.uploadInProgress = true
		viewModel.viewModelScope.launch { viewModel.runCalibration(activity) }
	}

}
