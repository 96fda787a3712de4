/*
 * Sets the playground's desired audio API and input preset from the chosen entry of the option
 * list (the API/mode pairs, in the order the session toggles are keyed by); none clears both.
 */
package common

import app.playground.AudioApi
import app.playground.AudioMode
import app.playground2.PlaygroundViewModel

class EventListHandler(
    private val options: List<Pair<AudioApi, AudioMode>>,
    private val viewModel: PlaygroundViewModel
) : (Int?) -> Unit {
    override fun invoke(selected: Int?) {
        val pair = selected?.let { options[it] }
        viewModel.desiredAudioConfig.audioApiId = pair?.first?.id
        viewModel.desiredAudioConfig.inputPresetId = pair?.second?.id
    }
}
