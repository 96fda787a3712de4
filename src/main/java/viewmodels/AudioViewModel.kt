/*
 * The lesson's audio side, shared by LessonActivity and the fragments of one lesson screen. It
 * owns the lesson's audio engine, built from the activity's sample rate, buffer size and input
 * device. setGameData takes the lesson's game data once it is loaded and raises gameReady and
 * audioReady; LessonActivity then rechecks its start conditions. lessonState carries the game's
 * play state to the lesson views. The calibration flags are read from the audio preferences.
 */
package viewmodels

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.TuningOption
import placeholder.AudioEngineHolder
import com.lorsaria.amped.audioengine.engine.OperationalMode
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.navigation.data.LessonActivityData
import java.io.File

class AudioViewModel(
    sampleRate: Int,
    bufferSize: Int,
    inputDeviceId: Int,
    val lessonData: LessonActivityData,
) : ViewModel() {

    /**
     * States of a lesson run, from the countdown to the score screen.
     */
    enum class LessonState {
        START,
        STARTING,
        STARTED,
        PLAY,
        PAUSED,
        RESUME,
        LOOPING,
        REPEAT,
        SCORE,
    }

    val audioEngine: AudioEngine = AudioEngine.create(sampleRate, bufferSize, OperationalMode.Game, inputDeviceId)

    val gameData = MutableLiveData<LessonGameData>()
    val gameReady = MutableLiveData<Boolean>()
    val audioReady = MutableLiveData<Boolean>()
    val lessonState = MutableLiveData<LessonState>()

    /**
     * The current performance recording, set when recording starts.
     */
    var recordFile: File? = null

    /**
     * The app's audio preferences, which hold the calibration flags.
     */
    val sharedPreferences: SharedPreferences
        get() = MyApp.instance.getSharedPreferences(
            MyApp.instance.packageName + "_audio_preferences",
            Context.MODE_PRIVATE
        )

    fun setGameData(gameData: LessonGameData) {
        this.gameData.value = gameData
        gameReady.value = true
        audioReady.value = true
    }

    /**
     * The output latency in seconds, which the lesson views add to the timeline length.
     */
    fun latencyOffset(): Float = audioEngine.getTotalLatency(false).toFloat()

    /**
     * The six string names of the tuning with this id, from the engine's tuning options; an id the
     * engine doesn't offer gives the standard tuning's names.
     */
    fun tuningNotes(tuning: String): List<String> {
        val options = AudioEngineHolder.Preferences(audioEngine).tuningOptions
        val option = options.firstOrNull { it.id == tuning } ?: options.first { it.id == TuningOption.StandardId }
        return option.noteNames
    }

    /**
     * Drops a failed recording: the file is deleted and forgotten.
     */
    fun clearRecordingResults() {
        recordFile?.delete()
        recordFile = null
    }

    override fun onCleared() {
        audioEngine.release()
    }

    companion object {
        /**
         * The recording of a lesson run, in the app's files directory, for example recording.wav.
         */
        fun createRecordFile(context: Context, extension: String): File =
            File(context.filesDir, "recording.$extension")
    }
}
