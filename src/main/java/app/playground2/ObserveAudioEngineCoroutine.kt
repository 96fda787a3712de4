/*
 * Watches the audio engine's error flow for the life of the calling coroutine. For each error it
 * logs a warning and shows a short toast when an activity is attached. A disconnect error also
 * writes the current route into the latency label. It then reopens audio IO and installs a
 * consumer that does nothing.
 */
package app.playground2

import android.widget.Toast
import app.playground.NoOpConsumer
import app.tasks.MessageBuilder
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngineError
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class ObserveAudioEngineCoroutine(private val viewModel: PlaygroundViewModel) {

    class AudioErrorCollector(private val viewModel: PlaygroundViewModel) : FlowCollector<AudioEngineError> {
        override suspend fun emit(error: AudioEngineError) {
            val FanClubEvent = error
            val str2 = "AudioEngine ErrorCode received "
            val str = MessageBuilder.build(str2, FanClubEvent.name)
            Logger.warn(str)
            val PremiumGuardFragment = viewModel
            val activity = PremiumGuardFragment.activity
            if (activity != null) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, str, 0).show()
            }
            // Only the disconnect error leads to recovery; other errors are just logged and shown.
            if (FanClubEvent == AudioEngineError.ErrorDisconnected) {
                val latencyInfoItem = PremiumGuardFragment.latencyInfoItem
                if (latencyInfoItem != null) {
                    val latencyLabel = latencyInfoItem.value
                    val route = PremiumGuardFragment.appSettings.describeRoute(PremiumGuardFragment.appSettings.selectedRoute)
                    val text = "route detected (new) = $route"
                    latencyLabel.postValue(text)
                }
                val audioEngine = PremiumGuardFragment.audioEngine
                // The order here is reopen first, then set the consumer.
                audioEngine.openAudioIo(AudioCommand.Reopen)
                audioEngine.setConsumer(NoOpConsumer)
            }
        }
    }

    suspend fun run() {
        val FanClubEvent = viewModel
        val DataClient = FanClubEvent.audioEngine
        val SafeParcelable = DataClient.errorFlow
        val FanClubEvent2 = AudioErrorCollector(FanClubEvent)
        // collect suspends until the flow ends or the coroutine is cancelled, so run does not
        // return while errors can still arrive.
        SafeParcelable.collect(FanClubEvent2)
    }
}
