/*
 * Forwards playback position updates from the engine's indexFlow into the view model's index
 * holder. invoke suspends for as long as the flow keeps emitting.
 */
package viewmodels

import app.playground.PlaybackConfig
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveIndexFlowCoroutine(private val viewModel: AudioViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getAudioEngine().indexFlow.collect(IndexFlowCollector(viewModel))
    }

    private class IndexFlowCollector(private val viewModel: AudioViewModel) : FlowCollector<PlaybackConfig> {
        override suspend fun emit(value: PlaybackConfig) {
            Logger.instance.debug("feedbackFlow: index ${value.index}")
            // Negative indices are logged but never published, so the holder keeps its last valid
            // position.
            if (value.index >= 0) {
                viewModel.index.value = value
            }
        }
    }
}
