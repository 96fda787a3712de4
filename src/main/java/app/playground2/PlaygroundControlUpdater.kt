/*
 * Dispatches on kind: kind 0 has the PlaygroundViewModel show a toast for the activity about
 * stopping the audio I/O.
 */
package app.playground2

import com.lorsaria.amped.audioplayground.PlaygroundActivity

/**
 * The playground's "Stop" action: stops the engine's audio I/O and toasts the outcome. (R8 merged a
 * Compose library lambda into this class; it stays with its library.)
 */
class PlaygroundControlUpdater(
	private val kind: Int,
	private val owner: Any,
	private val target: Any,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val viewModel = owner as PlaygroundViewModel
				viewModel.showToast(target as PlaygroundActivity, { viewModel.audioEngine.stop().isSuccess }, "stopAudioIo")
			}
		}
	}

}
