/*
 * Dispatches by id. For 0, it treats context as PlaygroundViewModel and p1 as the checked flag,
 * using state as the audio API toggle id, which becomes the desired config's audio API. Any other id calls context as a function with p1 and
 * state.
 */
package app.playground2

import androidx.compose.ui.layout.LayoutCoordinates

class PlaygroundCallback(private val context: Any, private val state: Int, private val id: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(id) {
            0 -> {
                val value = p1 as Boolean
                val vm = context as PlaygroundViewModel
                vm.applyExclusiveToggle(value, state, vm.channelCountToggles) { vm.desiredAudioConfig.audioApiId = it }
            }
            else -> {
                val arg1 = p1 as LayoutCoordinates
                val arg2 = state
                val onClickAction = context as ((LayoutCoordinates, Int) -> Unit)
                onClickAction(arg1, arg2)
            }
        }
    }
}
