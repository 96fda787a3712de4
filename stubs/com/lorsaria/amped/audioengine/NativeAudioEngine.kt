/*
 * STAND-IN for the app's native audio engine library (libLorsariaAudioEngine.so: capture,
 * playback, pitch/chord/onset detection), which is device-bound and not in the sources. MyApp
 * loads it through loadLibrary() here instead of System.loadLibrary, so the process starts on the
 * JVM, and AudioEngine makes its native calls here.
 *
 * The engine is simulated without any audio device: an engine handle keeps the state the commands
 * change (audio I/O open, output playing, named parameters) and answers each command with a JSON
 * reply {"result": <code>, "data": <value>}, code 0 for OK and the audio layer's negative codes
 * for errors (-895 invalid state, -890 unimplemented, -869 closed). Queries answer neutral values:
 * gains 1.0, the engine's sample rate, no detections. With no input the analysis hears silence: the
 * spectrum has a bin every sampleRate / bufferSize Hz up to half the sample rate, the pitch function
 * a candidate period (in seconds, shortest first) for each lag between 1/1360 and 1/70 s, the
 * pitch-class profile twelve levels, all zero; the analysis hop is one buffer. The tuner options are the tunings the app names
 * by id (TuningOption): STANDARD first, then CHROMATIC.
 */
package com.lorsaria.amped.audioengine

import org.json.JSONArray
import org.json.JSONObject

object NativeAudioEngine {
    const val RESULT_OK = 0
    const val RESULT_INVALID_STATE = -895
    const val RESULT_UNIMPLEMENTED = -890
    const val RESULT_CLOSED = -869

    private val loaded = HashSet<String>()

    /** Records the library as loaded; no native code is loaded. */
    @JvmStatic
    fun loadLibrary(libName: String) {
        synchronized(loaded) { loaded.add(libName) }
    }

    @JvmStatic
    fun isLoaded(libName: String): Boolean = synchronized(loaded) { libName in loaded }

    private class Engine(val sampleRate: Int, val bufferSize: Int, var mode: Int, val inputDeviceId: Int) {
        var audioIoOpen = false
        var outputPlaying = false
        var recording = false
        val parameters = HashMap<String, Any?>()
    }

    private val engines = HashMap<Long, Engine>()
    private var nextHandle = 1L

    /** Calibrated total latency in seconds, per route (false: wired, true: Bluetooth). */
    private val totalLatency = HashMap<Boolean, Float>()

    @JvmStatic
    fun create(sampleRate: Int, bufferSize: Int, mode: Int, inputDeviceId: Int): Long = synchronized(engines) {
        val handle = nextHandle++
        engines[handle] = Engine(sampleRate, bufferSize, mode, inputDeviceId)
        handle
    }

    @JvmStatic
    fun release(handle: Long) {
        synchronized(engines) { engines.remove(handle) }
    }

    /**
     * Runs one command on the engine behind handle. payload is the command's payload as JSON text
     * (or null); the reply is JSON text.
     */
    @JvmStatic
    fun sendCommand(handle: Long, commandName: String, payload: String?): String = synchronized(engines) {
        val engine = engines[handle] ?: return reply(RESULT_CLOSED)
        when (commandName) {
            "openAudioIo" -> { engine.audioIoOpen = true; reply(RESULT_OK) }
            "closeAudioIo", "stopAudioIo" -> {
                engine.audioIoOpen = false; engine.outputPlaying = false; engine.recording = false
                reply(RESULT_OK)
            }
            "playOutputAudio", "prepareToPlay", "toggleBackingTrackPlayback" ->
                if (!engine.audioIoOpen) reply(RESULT_INVALID_STATE)
                else { engine.outputPlaying = commandName != "toggleBackingTrackPlayback" || !engine.outputPlaying; reply(RESULT_OK) }
            "pauseOutputAudio" -> { engine.outputPlaying = false; reply(RESULT_OK) }
            "playSound" -> reply(if (engine.parameters.containsKey("loadSound")) RESULT_OK else RESULT_INVALID_STATE)
            "startRecording" ->
                if (!engine.audioIoOpen) reply(RESULT_INVALID_STATE) else { engine.recording = true; reply(RESULT_OK) }
            "stopRecording" -> { engine.recording = false; reply(RESULT_OK) }
            "initialize", "loadSound", "loadTrack", "loadAsset" -> { engine.parameters[commandName] = payload; reply(RESULT_OK) }
            "setOperationalMode" -> { engine.mode = payload?.toIntOrNull() ?: engine.mode; reply(RESULT_OK) }
            "getSampleRate" -> reply(RESULT_OK, engine.sampleRate.toDouble())
            "getBackingTrackNormalizedGain" -> reply(RESULT_OK, (engine.parameters["setBackingTrackVolume"] as? Double) ?: 1.0)
            "getMixerNormalizedGain" -> reply(RESULT_OK, (engine.parameters["setMixerGain"] as? Double) ?: 1.0)
            "deviceRecommendsAAudio" -> reply(RESULT_OK, false)
            "getBackingTrackLengthMs", "getGamedataTotalXp", "getOnsetFunctionValue", "getLastPitch" -> reply(RESULT_OK, 0.0)
            "getStftHopRateMs" -> reply(RESULT_OK, engine.bufferSize * 1000.0 / engine.sampleRate)
            "getSpectrumFrequencies" -> replyDoubles(spectrumBins(engine).map { it * engine.sampleRate.toDouble() / engine.bufferSize })
            "getSpectrumMagnitudes" -> replyDoubles(spectrumBins(engine).map { 0.0 })
            "getPitchFunctionX" -> replyDoubles(pitchLags(engine).map { it.toDouble() / engine.sampleRate })
            "getPitchFunctionY" -> replyDoubles(pitchLags(engine).map { 0.0 })
            "getPitchClassProfile" -> replyDoubles(List(12) { 0.0 })
            "getInstrumentsForPlayback", "getMidiNotesForPlayback", "fetchScores" -> reply(RESULT_OK, JSONArray())
            "getTunerOptions" -> reply(RESULT_OK, tunerOptions())
            "fetchDebugInfo", "fetchProfileInfo", "fetchStatistics", "status" -> reply(
                RESULT_OK,
                JSONObject()
                    .put("engine", "stand-in")
                    .put("sampleRate", engine.sampleRate)
                    .put("bufferSize", engine.bufferSize)
                    .put("operationalMode", engine.mode)
                    .put("inputDeviceId", engine.inputDeviceId)
                    .put("audioIoOpen", engine.audioIoOpen)
                    .put("outputPlaying", engine.outputPlaying)
            )
            else ->
                if (commandName.startsWith("set")) { engine.parameters[commandName] = payload?.toDoubleOrNull() ?: payload; reply(RESULT_OK) }
                else reply(RESULT_UNIMPLEMENTED)
        }
    }

    @JvmStatic
    fun getTotalLatency(bluetooth: Boolean): Float = synchronized(totalLatency) { totalLatency[bluetooth] ?: getDefaultLatency(bluetooth) / 1000f }

    @JvmStatic
    fun setTotalLatency(bluetooth: Boolean, seconds: Float) {
        synchronized(totalLatency) { totalLatency[bluetooth] = seconds }
    }

    /** Output share of the total latency; the simulated input side takes a fixed 10 ms. */
    @JvmStatic
    fun getOutputLatency(bluetooth: Boolean): Float = maxOf(0f, getTotalLatency(bluetooth) - 0.010f)

    /** Uncalibrated guess in milliseconds: 200 over Bluetooth, 40 wired. */
    @JvmStatic
    fun getDefaultLatency(bluetooth: Boolean): Float = if (bluetooth) 200f else 40f

    private fun spectrumBins(engine: Engine): IntRange = 0..engine.bufferSize / 2

    /** Lags in samples of the pitch candidates, from 1360 Hz down to 70 Hz. */
    private fun pitchLags(engine: Engine): IntRange =
        Math.ceil(engine.sampleRate / 1360.0).toInt()..(engine.sampleRate / 70)

    /** Tuning options as TuningOption reads them; MIDI notes from the thinnest string to the thickest. */
    private fun tunerOptions(): JSONArray = JSONArray()
        .put(tuning("STANDARD", "Standard", "E A D G B E", listOf(64, 59, 55, 50, 45, 40)))
        .put(tuning("CHROMATIC", "Chromatic", "Any note", emptyList()))

    private fun tuning(id: String, title: String, description: String, midiNotes: List<Int>): JSONObject =
        JSONObject()
            .put("id", id)
            .put("title", JSONObject().put("en", title))
            .put("description", JSONObject().put("en", description))
            .put("midi_note_numbers", JSONArray(midiNotes))
            .put("flat_spelling", false)

    /** An OK reply whose data is an array of floating-point numbers, each written with its fraction ("0.0"). */
    private fun replyDoubles(values: List<Double>): String =
        values.joinToString(",", "{\"result\":$RESULT_OK,\"data\":[", "]}")

    private fun reply(result: Int, data: Any? = null): String {
        val json = JSONObject().put("result", result)
        if (data != null) json.put("data", data)
        return json.toString()
    }
}
