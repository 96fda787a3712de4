/*
 * Watches the audio engine for errors and surfaces them to the view model. Collection moves to
 * Dispatchers.Default, and each error is logged and then posted to engineError. observe suspends
 * until errorFlow completes or the calling coroutine is cancelled.
 */
package viewmodels

import logging.Logger
import com.lorsaria.amped.audioengine.AudioEngineError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AudioEngineErrorObserver(private val viewModel: AudioViewModel) {

    suspend fun observe() {
        withContext(Dispatchers.Default) {
            ErrorFlowSubscriber(viewModel).subscribe()
        }
    }

    private class ErrorFlowSubscriber(private val viewModel: AudioViewModel) {

        suspend fun subscribe() {
            viewModel.audioEngine.errorFlow.collect(ErrorFlowCollector(viewModel))
        }

        private class ErrorFlowCollector(private val viewModel: AudioViewModel) : FlowCollector<AudioEngineError> {

            override suspend fun emit(value: AudioEngineError) {
                Logger.appLogger.d("errorFlow: $value")
                // The value is posted rather than set because this runs on a Default-dispatcher
                // thread.
                viewModel.engineError.postValue(value)
            }
        }
    }
}
