/*
 * Turns event indices from the engine's playbackFlow into delayed triggers on the view model's
 * playAudioEvent holder; collection runs inside invoke until the flow ends.
 */
package viewmodels

import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ObservePlaybackFlowCoroutine(private val viewModel: AudioViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getAudioEngine().playbackFlow.collect(PlaybackFlowCollector(viewModel))
    }

    private class PlaybackFlowCollector(private val viewModel: AudioViewModel) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            playAudioEvent(value)
        }

        private suspend fun playAudioEvent(audioEventIndex: Int) {
            if (audioEventIndex >= 0) {
                // The delay runs inside emit, so the next index is not collected until this one
                // has been published; negative indices skip both the delay and the update.
                delay(viewModel.playbackDelay)
                Logger.instance.debug("playbackFlow: about to play audioEventIndex [$audioEventIndex]")
                viewModel.playAudioEvent.value = audioEventIndex
            }
        }
    }
}
