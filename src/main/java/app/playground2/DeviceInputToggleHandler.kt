/*
 * Logs the device index with the new and initial checked states, then has the view model apply an
 * exclusive toggle over bufferSizeToggles whose chosen id becomes the desired config's input
 * device; checked is only logged.
 */
package app.playground2

import timber.log.Timber

class DeviceInputToggleHandler(
	private val index: Int,
	private val checked: Boolean,
	private val viewModel: PlaygroundViewModel,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val nowChecked = p1 as Boolean
		Timber.d("device input ${index} nowChecked=$nowChecked initiallyChecked=${checked}")
		viewModel.applyExclusiveToggle(nowChecked, index, viewModel.bufferSizeToggles) { viewModel.desiredAudioConfig.inputDeviceId = it }
	}

}
