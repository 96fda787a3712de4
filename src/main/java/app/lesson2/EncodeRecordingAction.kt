/*
 * Stops the engine's recording, reloads the view model's config, then passes the two file
 * descriptors saved in the audio preferences to the engine as an encode request. Both descriptors
 * are read and reset to -1 before any check, so a stored pair is consumed at most once: a second
 * invocation reads -1 and logs that it will not encode. The request goes out as a QueryAudioState
 * command named encodeAudioFileFd, whose JSON carries inputFd and outputFd.
 */
package app.lesson2

import android.content.Context
import logging.Logger
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.core.MyApp
import org.json.JSONObject

class EncodeRecordingAction(private val fragment: LessonFragment) : () -> Unit {
    override fun invoke() {

        val f = fragment
        val engine = f.gameViewModel.audioEngine

        engine.sendCommand(AudioCommand.StopRecording)

        val viewModel = f.gameViewModel
        viewModel.loadConfig(MyApp.AppAccessor.getInstance().getApplicationContext(), viewModel.config)

        val encoderEngine = f.gameViewModel.audioEngine
        val filePrefs = MyApp.AppAccessor.getInstance().getApplicationContext()
            .getSharedPreferences(MyApp.AppAccessor.getInstance().getApplicationContext().getPackageName() + "_audio_preferences", Context.MODE_PRIVATE)
        // A missing key yields -1, the same value the check below treats as absent.
        val fileFd = filePrefs?.getInt("FILE_FD", -1) ?: -1
        // commit writes synchronously, so the reset is stored before any encode command is sent.
        filePrefs?.edit()?.apply {
            putInt("FILE_FD", -1)
            commit()
        }

        val aacPrefs = MyApp.AppAccessor.getInstance().getApplicationContext()
            .getSharedPreferences(MyApp.AppAccessor.getInstance().getApplicationContext().getPackageName() + "_audio_preferences", Context.MODE_PRIVATE)
        val aacFileFd = aacPrefs?.getInt("AAC_FILE_FD", -1) ?: -1
        aacPrefs?.edit()?.apply {
            putInt("AAC_FILE_FD", -1)
            commit()
        }

        // Encoding needs both ends. If either descriptor is -1, nothing is sent, though both
        // stored values have already been cleared.
        if (fileFd == -1 || aacFileFd == -1) {
            Logger.getInstance().log("ENCODE: inputFd " + fileFd + " outputFd " + aacFileFd + ", will not encode")
            return
        }
        Logger.getInstance().log("ENCODE: inputFd " + fileFd + " outputFd " + aacFileFd + ", will try encoding!")

        val audioEngine = encoderEngine
        val json = JSONObject()
            .put("inputFd", fileFd)
            .put("outputFd", aacFileFd)
        audioEngine.sendCommand(AudioCommand.QueryAudioState(json, "encodeAudioFileFd"))
    }
}
