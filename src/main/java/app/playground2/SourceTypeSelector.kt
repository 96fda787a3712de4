/*
 * Maps the Boolean switch value onto the instrument type: true picks white noise, false picks
 * guitar.
 */
package app.playground2

import com.lorsaria.amped.audioengine.AudioEngine

class SourceTypeSelector(
	private val viewModel: PlaygroundViewModel,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val isWhiteNoise = p1 as Boolean
		viewModel.instrumentType = (if (isWhiteNoise) AudioEngine.InputType.WHITE_NOISE else AudioEngine.InputType.GUITAR)
	}

}
