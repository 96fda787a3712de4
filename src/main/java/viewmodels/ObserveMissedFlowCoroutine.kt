/*
 * Relays missed-note events from the engine's missedFlow into the view model's missed holder;
 * invoke suspends while collecting.
 */
package viewmodels

import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveMissedFlowCoroutine(private val viewModel: AudioViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getAudioEngine().missedFlow.collect(MissedFlowCollector(viewModel))
    }

    private class MissedFlowCollector(private val viewModel: AudioViewModel) : FlowCollector<Pair<Int, String>> {
        override suspend fun emit(value: Pair<Int, String>) {
            // Pairs with a negative event index are dropped without logging; kept pairs carry the
            // event index and its string.
            if (value.first >= 0) {
                Logger.instance.debug("missedStringFlow: audioEventIndex [${value.first}] -> ${value.second}")
                viewModel.missed.value = value
            }
        }
    }
}
