/*
 * Binds a tuner view model to a lifecycle owner with one lifecycle-bound flow collector and a set
 * of LiveData observers. Changes in tuning option, reset trigger and string selection become
 * analysis-mode calls on the tuner engine. Results and progress are forwarded into other view
 * model holders, and the audio engine restarts on reference-tone or error-state events. Calling
 * observe twice on the same owner registers a second set of observers.
 */
package app.tuner

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import logging.Logger
import app.playground.TargetDistance
import app.playground.TunerMode
import app.tuner2.TunerViewModel
import com.lorsaria.amped.audioengine.AudioCommand
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TunerObserver(private val viewModel: TunerViewModel) {

  fun observe(owner: LifecycleOwner) {
    // flowWithLifecycle collects only while the owner is at least STARTED, so on restart the
    // latest state-flow option is applied again.
    viewModel.selectedTuningOption.flowWithLifecycle(owner.lifecycle).onEach { option ->
      if (option.isChromatic()) {
        viewModel.audioEngine.setAnalysisMode(TunerMode.CHROMATIC, 0)
      } else {
        viewModel.tuningOptionSelection.postValue(option)
        viewModel.audioEngine.audioEngine.sendCommand(
          AudioCommand.SetCountInBeats(option.id, "setTunerTargetTuning")
        )

        // A reset trigger with no value yet counts as true, which picks AUTO mode. False picks
        // MANUAL at string position 5, the same mapping the trigger observer below uses.
        val singleString = viewModel.resetTrigger.value ?: true

        if (singleString) {
          viewModel.audioEngine.setAnalysisMode(TunerMode.AUTO, 0)
        } else {
          viewModel.audioEngine.setAnalysisMode(TunerMode.MANUAL, 5)
        }
      }
    }.launchIn(owner.lifecycleScope)

    // bind tunerResult to LiveData
    viewModel.tunerResult.observe(owner) { tunerResult: TargetDistance? ->
      Logger.instance.info("update tunerResult: $tunerResult")
      viewModel.tunerResults.value = tunerResult
    }

    // bind stringIndex to LiveData
    viewModel.selectedString.observe(owner) { stringIndex: Int ->
      viewModel.updateStringInTune(stringIndex)
    }

    // bind inTuneProgress to LiveData
    viewModel.inTuneCents.observe(owner) { inTuneProgress: Float ->
      Logger.instance.info("update inTuneProgress: $inTuneProgress")
      viewModel.lastOffset.floatValue = inTuneProgress
    }

    // bind resetTrigger to LiveData
    viewModel.resetTrigger.observe(owner) { value: Boolean ->
      if (value) {
        viewModel.audioEngine.setAnalysisMode(analysisMode = TunerMode.AUTO, 0)
      } else {
        viewModel.audioEngine.setAnalysisMode(TunerMode.MANUAL, stringDevicePosition = 5)
      }
    }

    // bind stringSelection to LiveData
    viewModel.stringSelection.observe(owner) { position: Number? ->
      if (position != null) {
        // Position p maps to device position 5 - p, so p = 0 gives 5 and p = 5 gives 0. It is
        // applied only when the trigger is explicitly false, so a null trigger skips it.
        val p = position.toInt()
        if (viewModel.resetTrigger.value == false) {
          viewModel.audioEngine.setAnalysisMode(TunerMode.MANUAL, 5 - p)
        }
      }
    }

    // bind callback to LiveData
    viewModel.tunerResults.observe(owner, FeedbackLogger())

    // restart the audio engine when the flag is set
    viewModel.isToggled.observe(owner) { referenceTonePlaying ->
      if (referenceTonePlaying) {
        Logger.instance.info("restart audioEngine")
        viewModel.audioEngine.audioEngine.restart()
      }
    }
    // Every emitted state is treated as an error and restarts the engine, whatever its name.
    viewModel.engineError.observe(owner) { state ->
      Logger.instance.error("AudioEngine ErrorCode received " + state.name)
      viewModel.audioEngine.audioEngine.restart()
    }
  }

  /**
   * Implements the function type so an instance can be handed directly to observe as the observer.
   */
  private class FeedbackLogger : (TargetDistance?) -> Unit {
    override fun invoke(feedback: TargetDistance?) {
      Logger.instance.info("new feedback from audioEngine: $feedback")
    }
  }
}
