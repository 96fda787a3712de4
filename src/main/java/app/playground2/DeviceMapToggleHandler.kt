/*
 * Forwards the new on state and deviceIndex to applyExclusiveToggle over latencyToggles, with a
 * SelectionCallback of code 7.
 */
package app.playground2

import callbacks.SelectionCallback

class DeviceMapToggleHandler(
	private val viewModel: PlaygroundViewModel,
	private val deviceIndex: Int,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val nowOn = p1 as Boolean
		viewModel.applyExclusiveToggle(nowOn, deviceIndex, viewModel.latencyToggles, SelectionCallback(viewModel, 7))
	}

}
