/*
 * Mirrors every value of the engine's backingTrackEnd flow into backingTrackEndLiveData with a
 * debug log and no filtering; invoke suspends while collecting.
 */
package viewmodels

import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveBackingTrackEndCoroutine(private val viewModel: AudioViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getAudioEngine().backingTrackEnd.collect(BackingTrackEndCollector(viewModel))
    }

    private class BackingTrackEndCollector(private val viewModel: AudioViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            Logger.instance.debug("backingTrackEndFlow: $value")
            // Repeated values are written again each time they arrive.
            viewModel.backingTrackEndLiveData.value = value
        }
    }

}
