/*
 * Mirrors the Boolean into MyApp.showAdvanced and the view model's showAdvanced value, so both
 * agree.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp

class ShowAdvancedSetter(
	private val viewModel: PlaygroundViewModel,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val flagOn = p1 as Boolean
		MyApp.showAdvanced = flagOn
		viewModel.showAdvanced.value = flagOn
	}

}
