/*
 * Restarts a lesson. It logs the restart to the app log and to Crashlytics, resets the engine, and
 * restores normal speed and the given volume before playing.
 */
package viewmodels

import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.audioengine.AudioCommand

class LessonStartFromBeginning(private val viewModel: AudioViewModel, private val volume: Float) {

    fun invoke() {
        val message = "AE startLessonFromBeginning From Beginning " + viewModel.audioEngine + " nbSections=" + viewModel.sectionCount
        Logger.appLogger.e(message)
        FirebaseCrashlytics.getInstance().log(message)
        // The reset comes first so that speed 1.0 and the volume are applied to a fresh engine
        // state before play starts output.
        viewModel.audioEngine.reset()
        viewModel.setSpeed(1.0f)
        viewModel.setVolume(volume)
        viewModel.audioEngine.play(AudioCommand.PlayOutputAudio)
        // STARTING is posted only after play has been requested.
        viewModel.lessonState.postValue(AudioViewModel.LessonState.STARTING)
    }
}
