/*
 * Forwards the new on state and deviceIndex to applyExclusiveToggle over latencyToggles; the
 * chosen id becomes the desired config's input preset.
 */
package app.playground2

class DeviceMapToggleHandler(
	private val viewModel: PlaygroundViewModel,
	private val deviceIndex: Int,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val nowOn = p1 as Boolean
		viewModel.applyExclusiveToggle(nowOn, deviceIndex, viewModel.latencyToggles) { viewModel.desiredAudioConfig.inputPresetId = it }
	}

}
