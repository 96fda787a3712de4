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
 * by id (TuningOption): STANDARD first, then CHROMATIC. A sound (loadSound, loadAsset) is a range of
 * the app's package file, loaded under its name when the range holds a WAV or MP4 file; playSound
 * plays a loaded one, and the status lists them and counts the sounds played. configureAudioIo
 * opens the audio I/O as openAudioIo does.
 *
 * A lesson runs on the output clock (SystemClock.uptimeMillis, so a test's looper clock drives
 * it): loadGameData takes the lesson's notes and chords in the app's audio event order (sorted by
 * start time), playOutputAudio starts the clock at the tempo that setTempo set, and each command
 * brings the lesson up to the current output time. The input device is played by input(): what
 * the guitar sounds now, a MIDI note number or a chord name. Once an event's window has passed,
 * the engine judges it from the input heard in that window (nothing heard: onset missed; heard
 * but not the expected note or chord: onset hit, pitch wrong; else both hit, 10 xp) and reports
 * it to the engine's listener; it reports each event's start (playback) and the backing track's
 * end, which the stand-in has no decoder for and puts one second after the last event.
 *
 * A recording on a playback-mode engine is the round-trip latency calibration: recording opens the
 * input, the engine plays its test click as it starts and listens for CALIBRATION_MS (on the main
 * looper's clock); the first sound heard gives the total latency, reported to the listener as
 * "totalLatencyCalculated" with the latency in seconds and kept as the total latency of the route
 * the system plays through (Bluetooth when a Bluetooth output is connected, else wired), as
 * getTotalLatency reads it; nothing heard reports it without one (the calibration failed). An
 * explicit calibrateTotalLatency answers at once, so it takes over a measurement still running.
 */
package com.lorsaria.amped.audioengine

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.json.JSONArray
import org.json.JSONObject

object NativeAudioEngine {
    const val RESULT_OK = 0
    const val RESULT_ILLEGAL_ARGUMENT = -898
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
        var listener: ((String, JSONObject) -> Unit)? = null
        var events: List<GameEvent> = emptyList()
        /** Output position in ms when the clock last stopped, and the clock time playback resumed. */
        var positionMs = 0.0
        var playingSince = 0L
        var tempo = 1.0
        var judged = 0
        var started = 0
        var trackEnded = false
        val heard = ArrayList<Pair<Double, String>>()
        /** The names of the sounds loaded (loadSound, loadAsset) that playSound can play. */
        val sounds = LinkedHashSet<String>()
        var soundsPlayed = 0
        /** Clock time of the calibration click while a measurement runs, and of the first sound heard after it. */
        var calibrationClick: Long? = null
        var calibrationHeard: Long? = null

        fun position(): Double =
            if (outputPlaying) positionMs + (SystemClock.uptimeMillis() - playingSince) * tempo else positionMs

        val trackLengthMs: Double get() = (events.maxOfOrNull { it.timeMs } ?: 0.0) + 1000.0
    }

    /** One note (expected: its MIDI number) or chord (expected: its name) of the lesson. */
    private class GameEvent(val timeMs: Double, val expected: String)

    private const val WINDOW_MS = 200.0

    private const val CALIBRATION_MS = 3000L

    /** The operational mode id of a playback engine (OperationalMode.PLAYBACK). */
    private const val PLAYBACK = 0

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
        advance(engine)
        when (commandName) {
            "openAudioIo", "configureAudioIo" -> { engine.audioIoOpen = true; reply(RESULT_OK) }
            "closeAudioIo", "stopAudioIo" -> {
                advance(engine); stopClock(engine)
                engine.audioIoOpen = false; engine.recording = false; engine.calibrationClick = null
                reply(RESULT_OK)
            }
            "prepareToPlay" -> if (!engine.audioIoOpen) reply(RESULT_INVALID_STATE) else reply(RESULT_OK)
            "playOutputAudio", "toggleBackingTrackPlayback" ->
                if (!engine.audioIoOpen) reply(RESULT_INVALID_STATE)
                else {
                    if (commandName == "toggleBackingTrackPlayback" && engine.outputPlaying) stopClock(engine)
                    else if (!engine.outputPlaying) { engine.outputPlaying = true; engine.playingSince = SystemClock.uptimeMillis() }
                    reply(RESULT_OK)
                }
            "pauseOutputAudio" -> { advance(engine); stopClock(engine); reply(RESULT_OK) }
            "loadGameData" -> { engine.parameters[commandName] = payload; load(engine, payload); reply(RESULT_OK) }
            "resetAudioEngine" -> { stopClock(engine); load(engine, engine.parameters["loadGameData"] as String?); reply(RESULT_OK) }
            "seekOutputAudio" -> { advance(engine); engine.positionMs = payload?.toDoubleOrNull() ?: 0.0; reply(RESULT_OK) }
            "getOutputTimeMs" -> { advance(engine); reply(RESULT_OK, engine.position()) }
            "setTempo" -> { advance(engine); engine.positionMs = engine.position(); engine.playingSince = SystemClock.uptimeMillis(); engine.tempo = payload?.toDoubleOrNull() ?: 1.0; reply(RESULT_OK) }
            "playSound" ->
                if (payload?.let { JSONObject(it).optString("name") } in engine.sounds) { engine.soundsPlayed++; reply(RESULT_OK) }
                else reply(RESULT_INVALID_STATE)
            "startRecording" -> {
                engine.audioIoOpen = true
                engine.recording = true
                if (engine.mode == PLAYBACK) startCalibration(handle, engine)
                reply(RESULT_OK)
            }
            "calibrateTotalLatency" -> { engine.calibrationClick = null; reply(RESULT_UNIMPLEMENTED) }
            "stopRecording" -> { engine.recording = false; engine.calibrationClick = null; reply(RESULT_OK) }
            "loadTrack" -> {
                // The track must be a readable file; its opening is also reported to the listener.
                engine.parameters[commandName] = payload
                val path = payload?.let { runCatching { JSONObject(it).optString("path") }.getOrNull() }
                val result = if (path != null && java.io.File(path).canRead()) RESULT_OK else RESULT_ILLEGAL_ARGUMENT
                engine.listener?.invoke("backingTrackOpened", JSONObject().put("result", result))
                reply(result)
            }
            "loadSound", "loadAsset" -> {
                // The sound is the range (offset, length) of the package file at path: a WAV or an MP4 file.
                val sound = payload?.let { runCatching { JSONObject(it) }.getOrNull() }
                val loaded = sound != null && isSoundFile(sound.optString("path"), sound.optLong("offset"), sound.optInt("length"))
                if (loaded) engine.sounds.add(sound!!.optString("name"))
                reply(if (loaded) RESULT_OK else RESULT_ILLEGAL_ARGUMENT)
            }
            "initialize" -> { engine.parameters[commandName] = payload; reply(RESULT_OK) }
            "setOperationalMode" -> { engine.mode = payload?.toIntOrNull() ?: engine.mode; reply(RESULT_OK) }
            "getSampleRate" -> reply(RESULT_OK, engine.sampleRate.toDouble())
            "getBackingTrackNormalizedGain" -> reply(RESULT_OK, (engine.parameters["setBackingTrackVolume"] as? Double) ?: 1.0)
            "getMixerNormalizedGain" -> reply(RESULT_OK, (engine.parameters["setMixerGain"] as? Double) ?: 1.0)
            "deviceRecommendsAAudio" -> reply(RESULT_OK, false)
            "getBackingTrackLengthMs" -> reply(RESULT_OK, if (engine.events.isEmpty()) 0.0 else engine.trackLengthMs)
            "getGamedataTotalXp" -> reply(RESULT_OK, 10.0 * engine.events.size)
            "getOnsetFunctionValue", "getLastPitch" -> reply(RESULT_OK, 0.0)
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
                    .put("sounds", JSONArray(engine.sounds))
                    .put("soundsPlayed", engine.soundsPlayed)
            )
            else ->
                if (commandName.startsWith("set")) { engine.parameters[commandName] = payload?.toDoubleOrNull() ?: payload; reply(RESULT_OK) }
                else reply(RESULT_UNIMPLEMENTED)
        }
    }

    /** Sets where the engine behind handle reports feedback: an event name and its JSON data. */
    @JvmStatic
    fun setListener(handle: Long, listener: ((String, JSONObject) -> Unit)?) {
        synchronized(engines) { engines[handle]?.listener = listener }
    }

    /**
     * The input device: the guitar sounds heard now by every engine whose audio I/O is open, a MIDI
     * note number ("64") or a chord name ("Am").
     */
    @JvmStatic
    fun input(sound: String) {
        synchronized(engines) {
            engines.values.filter { it.audioIoOpen }.forEach { engine ->
                advance(engine)
                engine.heard.add(Pair(engine.position(), sound))
                if (engine.calibrationClick != null && engine.calibrationHeard == null) engine.calibrationHeard = SystemClock.uptimeMillis()
            }
        }
    }

    /** The notes and chords of the game data JSON in audio event order (by start time, notes first on a tie). */
    private fun load(engine: Engine, gameData: String?) {
        val data = (gameData?.let { runCatching { JSONObject(it).optJSONObject("gameData") }.getOrNull() }) ?: JSONObject()
        val events = ArrayList<GameEvent>()
        data.optJSONArray("notes")?.let { notes ->
            for (i in 0 until notes.length()) notes.optJSONObject(i)?.let {
                events.add(GameEvent(it.optDouble("start_ts", 0.0) * 1000, it.optInt("out_midi_note", 0).toString()))
            }
        }
        data.optJSONArray("chords")?.let { chords ->
            for (i in 0 until chords.length()) chords.optJSONObject(i)?.let {
                events.add(GameEvent(it.optDouble("start_ts", 0.0) * 1000, it.optString("name")))
            }
        }
        engine.events = events.sortedBy { it.timeMs }
        engine.positionMs = 0.0
        engine.judged = 0
        engine.started = 0
        engine.trackEnded = false
        engine.heard.clear()
    }

    /** Plays the calibration click now and reports the measured round trip when the listening time is over. */
    private fun startCalibration(handle: Long, engine: Engine) {
        val click = SystemClock.uptimeMillis()
        engine.calibrationClick = click
        engine.calibrationHeard = null
        Handler(Looper.getMainLooper()).postDelayed({
            val listener = synchronized(engines) {
                if (engines[handle] !== engine || engine.calibrationClick != click) return@postDelayed
                engine.calibrationClick = null
                engine.listener
            }
            val heard = engine.calibrationHeard
            // A measured latency is kept for the route the click was played through.
            if (heard != null) setTotalLatency(bluetoothOutput(), (heard - click) / 1000f)
            listener?.invoke(
                "totalLatencyCalculated",
                if (heard == null) JSONObject() else JSONObject().put("latency", (heard - click) / 1000.0)
            )
        }, CALIBRATION_MS)
    }

    /**
     * Whether the system plays through a Bluetooth route now: an output device of a Bluetooth kind
     * (A2DP, SCO, LE audio, hearing aid) is connected.
     */
    private fun bluetoothOutput(): Boolean =
        com.lorsaria.amped.core.MyApp.instance.getSystemService(AudioManager::class.java)
            ?.getDevices(AudioManager.GET_DEVICES_OUTPUTS).orEmpty().any { it.type in BLUETOOTH_OUTPUTS }

    private val BLUETOOTH_OUTPUTS = setOf(
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_BLE_SPEAKER, AudioDeviceInfo.TYPE_BLE_BROADCAST, AudioDeviceInfo.TYPE_HEARING_AID,
    )

    private fun stopClock(engine: Engine) {
        engine.positionMs = engine.position()
        engine.outputPlaying = false
    }

    /**
     * Reports what happened up to the current output time: event starts, judged events, the track's
     * end. Each is counted before it is reported, as a listener may send a command (and so come back
     * here) while it handles the report.
     */
    private fun advance(engine: Engine) {
        val listener = engine.listener ?: return
        val now = engine.position()
        while (engine.started < engine.events.size && engine.events[engine.started].timeMs <= now) {
            listener("playback", JSONObject().put("index", engine.started++))
        }
        while (engine.judged < engine.events.size && engine.events[engine.judged].timeMs + WINDOW_MS <= now) {
            val index = engine.judged++
            val event = engine.events[index]
            val inWindow = engine.heard.filter { Math.abs(it.first - event.timeMs) <= WINDOW_MS }.map { it.second }
            val onsetHit = inWindow.isNotEmpty()
            val pitchHit = event.expected in inWindow
            listener(
                "feedback",
                JSONObject().put("index", index)
                    .put("onset", if (onsetHit) "hit" else "missed")
                    .put("pitch", if (!onsetHit) "none" else if (pitchHit) "correct" else "wrong")
                    .put("xp", if (pitchHit) 10 else 0)
            )
        }
        if (engine.events.isNotEmpty() && !engine.trackEnded && now >= engine.trackLengthMs) {
            engine.trackEnded = true
            stopClock(engine)
            listener("backingTrackEnd", JSONObject().put("noTimeLeft", true))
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

    /** Whether length bytes at offset of the file at path hold a WAV (RIFF) or an MP4 (ftyp) file. */
    private fun isSoundFile(path: String, offset: Long, length: Int): Boolean {
        if (length < 12) return false
        val head = ByteArray(12)
        return runCatching { java.io.RandomAccessFile(path, "r").use { it.seek(offset); it.readFully(head) } }.isSuccess &&
            (String(head, 0, 4, Charsets.ISO_8859_1) == "RIFF" && String(head, 8, 4, Charsets.ISO_8859_1) == "WAVE" ||
                String(head, 4, 4, Charsets.ISO_8859_1) == "ftyp")
    }

    /** An OK reply whose data is an array of floating-point numbers, each written with its fraction ("0.0"). */
    private fun replyDoubles(values: List<Double>): String =
        values.joinToString(",", "{\"result\":$RESULT_OK,\"data\":[", "]}")

    private fun reply(result: Int, data: Any? = null): String {
        val json = JSONObject().put("result", result)
        if (data != null) json.put("data", data)
        return json.toString()
    }
}
