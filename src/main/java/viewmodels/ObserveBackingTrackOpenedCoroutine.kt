/*
 * Reacts to backing-track open results from the engine by publishing success to two view model
 * holders and reapplying the loop setting. Failures are also reported to Logger and to Crashlytics
 * as a non-fatal exception. invoke suspends while collecting.
 */
package viewmodels

import app.settings.FocusHolder
import logging.Logger
import app.tasks.MessageBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.audioengine.AudioEngineError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveBackingTrackOpenedCoroutine(private val viewModel: AudioViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getAudioEngine().backingTrackOpened.collect(BackingTrackOpenedCollector(viewModel))
    }

    private class BackingTrackOpenedCollector(private val viewModel: AudioViewModel) : FlowCollector<AudioEngineError> {
        override suspend fun emit(value: AudioEngineError) {
            Logger.instance.debug("backingTrackOpenedFlow: $value")
            viewModel.backingTrackOpenedLiveData.value = value.isSuccess

            viewModel.backingTrackOpenedState.value = value.isSuccess

            // Looping is set on every open result, success or not; checkNotNull throws
            // IllegalStateException if FocusHolder.instance is null.
            val looping = checkNotNull(FocusHolder.instance).loopSetting.isEnabled
            viewModel.getAudioEngine().setLooping(looping)
            if (!value.isSuccess) {
                // The exception is built only for reporting and is never thrown; its message
                // carries the error's name.
                val e = Exception(MessageBuilder.build("From audioEngine.backingTrackOpenedFlow: Error raised: ", value.name))
                Logger.instance.error("setHandleCrashToCrashlytics: $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
