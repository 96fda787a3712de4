/*
 * The tuner's audio engine: opens an AudioEngine for the tuner's window length and sample rate and
 * exposes what the tuner reads from it: the tuning options the engine offers, the latest reading
 * against the target note, the selected string and how many cents it is from being in tune, and
 * the engine's errors, and sets the engine's analysis mode. preferences holds the engine and its tuning options and is released with
 * the tuner.
 */
package placeholder

import app.playground.TargetDistance
import app.playground.TunerMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.AudioEngineError
import com.lorsaria.amped.audioengine.TuningOption
import com.lorsaria.amped.audioengine.engine.OperationalMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class AudioEngineHolder(windowLengthInSamples: Int, sampleRate: Int, val refreshRate: Int) {

    val audioEngine: AudioEngine =
        AudioEngine.create(sampleRate, windowLengthInSamples, OperationalMode.PLAYBACK, -1)
    val preferences = Preferences(audioEngine)
    val tunerResult = MutableStateFlow<TargetDistance?>(null)
    /** Empty until the engine reports a string, so nothing reads as a string before then. */
    val selectedString = MutableSharedFlow<Int>(replay = 1)
    val selectedStringInTuneCents = MutableStateFlow(0f)
    val engineError: Flow<AudioEngineError> = preferences.engine.errorFlow

    /**
     * Tells the engine how to analyse: AUTO finds the string itself, MANUAL listens for the string
     * at stringDevicePosition, CHROMATIC reports any note.
     */
    fun setAnalysisMode(analysisMode: TunerMode, stringDevicePosition: Int) {
        audioEngine.sendCommand(
            AudioCommand.Custom(
                JSONObject().put("mode", analysisMode.name).put("string", stringDevicePosition),
                "setTunerAnalysisMode"
            )
        )
    }

    class Preferences(val engine: AudioEngine) {
        /** The engine's tuning options, read once from its reply's "data" array. */
        val tuningOptions: List<TuningOption> by lazy {
            val data = engine.sendCommand(AudioCommand.GetTunerOptions).second?.optJSONArray("data")
            if (data == null) emptyList()
            else Gson().fromJson(data.toString(), object : TypeToken<List<TuningOption>>() {}.type)
        }

        fun release() {
            engine.release()
        }
    }
}
