/*
 * Kotlin side of the native audio engine (capture, playback, pitch/chord/onset detection). Each
 * instance owns one native engine handle, created for a sample rate, buffer size, operational mode
 * and input device. Everything goes through commands: an AudioCommand's name and payload are sent
 * to the native engine, which answers with a JSON reply holding a result code and, for queries,
 * a "data" value. start/stop open and close the audio I/O; failures to open are also reported to
 * the consumer and on errorFlow. Latencies are kept by the native engine per route (wired or
 * Bluetooth), so they are read through the companion without an instance. A new engine takes the
 * mixer and backing-track gains stored in the playground's settings.
 *
 * During a lesson the native engine reports through onEngineEvent: each audio event's feedback
 * (the onset and pitch results and the xp earned) on indexFlow, the strings missed in a chord on
 * missedFlow, each event reached by the output on playbackFlow, the backing track's end and the
 * result of opening it; a calibration recording's measured total latency goes to
 * onTotalLatencyCalculated.
 */
package com.lorsaria.amped.audioengine

import android.content.Context
import app.playground.MixerNormalizedGainFlow
import app.playground.PlaybackConfig
import app.playground.PlaybackInfo
import app.playground.PlaygroundDataStore
import app.repository.SessionFlowMapper
import cc.NoteStyle
import com.lorsaria.amped.audioengine.engine.OperationalMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

class AudioEngine private constructor(
    val sampleRate: Int,
    val bufferSize: Int,
    val operationalMode: OperationalMode,
    val inputDeviceId: Int,
) {
    enum class InputType { GUITAR, WHITE_NOISE }

    enum class InstrumentType { GUITAR }

    enum class Instrument { GUITAR }

    /**
     * 0 once released; every command sent after that answers ErrorClosed.
     */
    private var handle: Long = NativeAudioEngine.create(sampleRate, bufferSize, operationalMode.id, inputDeviceId)

    /**
     * The stored playground choices combined with this engine's rates, read once on first use.
     */
    val requestedAudioIoConfig: AudioIoConfig by lazy { AudioIoConfig.load(sampleRate, bufferSize, inputDeviceId) }

    /** The configuration the audio I/O runs with: the requested one. */
    val currentConfig: AudioIoConfig get() = requestedAudioIoConfig

    private val errors = MutableSharedFlow<AudioEngineError>(extraBufferCapacity = 64)

    /** Every error result of start, openAudioIo and the engine's own reports. */
    val errorFlow: SharedFlow<AudioEngineError> = errors

    /** The last error reported (OK until one is; a caller resets it to OK before it starts again). */
    val errorState = MutableStateFlow(AudioEngineError.OK)

    val errorCodes: Flow<AudioEngineError> get() = errorState

    private var consumer: (AudioEngineError) -> Unit = {}

    private val latencies = MutableStateFlow(Pair(0f, 0f))

    /** (input latency, output latency) in seconds for the current route. */
    val latencyFlow: StateFlow<Pair<Float, Float>> = latencies

    private val totalLatencyUpdates = MutableSharedFlow<Pair<Boolean, Float>>(extraBufferCapacity = 16)

    /** (success, total latency in seconds) after each calibration. */
    val totalLatencyUpdatedFlow: SharedFlow<Pair<Boolean, Float>> = totalLatencyUpdates

    var bluetoothEnabled: Boolean = false
        private set

    private val feedback = MutableSharedFlow<PlaybackConfig>(extraBufferCapacity = 256)

    /** The judged audio events: index, onset result, pitch result and the xp earned. */
    val indexFlow: SharedFlow<PlaybackConfig> = feedback

    private val missedStrings = MutableSharedFlow<Pair<Int, String>>(extraBufferCapacity = 64)

    /** (audio event index, string) for each string missed in a chord. */
    val missedFlow: SharedFlow<Pair<Int, String>> = missedStrings

    private val playback = MutableSharedFlow<Int>(extraBufferCapacity = 256)

    /** The index of each audio event as the output reaches it. */
    val playbackFlow: SharedFlow<Int> = playback

    private val trackEnd = MutableSharedFlow<Boolean>(extraBufferCapacity = 4)

    /** True when the backing track has run out of time. */
    val backingTrackEnd: SharedFlow<Boolean> = trackEnd

    private val trackOpened = MutableSharedFlow<AudioEngineError>(extraBufferCapacity = 4)

    /** The result of opening each loaded backing track. */
    val backingTrackOpened: SharedFlow<AudioEngineError> = trackOpened

    init {
        NativeAudioEngine.setListener(handle, ::onEngineEvent)
        // The gains stored in the playground's settings (the sound test's sliders and the lesson's
        // volumes write them); an unset gain leaves the engine's own.
        runBlocking {
            MixerNormalizedGainFlow(PlaygroundDataStore.dataStoreFlow()).first()?.let { setVolume(it, false) }
            @Suppress("UNCHECKED_CAST")
            (SessionFlowMapper(PlaygroundDataStore.dataStoreFlow(), 1) as Flow<Float?>).first()?.let { setVolume(it, true) }
        }
    }

    /** Called by the native engine with one of its lesson reports. */
    fun onEngineEvent(name: String, data: JSONObject) {
        when (name) {
            "feedback" -> feedback.tryEmit(
                PlaybackConfig(
                    data.optInt("index"),
                    if (data.optString("onset") == "hit") NoteStyle.ONSET_HIT else NoteStyle.ONSET_MISSED,
                    when (data.optString("pitch")) {
                        "correct" -> NoteStyle.PITCH_CORRECT
                        "wrong" -> NoteStyle.PITCH_WRONG
                        else -> NoteStyle.UNKNOWN
                    },
                    data.optDouble("xp", 0.0).toFloat(),
                )
            )
            "missedString" -> missedStrings.tryEmit(Pair(data.optInt("index"), data.optString("string")))
            "playback" -> playback.tryEmit(data.optInt("index"))
            "backingTrackEnd" -> trackEnd.tryEmit(data.optBoolean("noTimeLeft"))
            "backingTrackOpened" -> trackOpened.tryEmit(AudioEngineError.fromCode(data.optInt("result")))
            // A calibration recording's measurement; without a latency nothing was measured.
            "totalLatencyCalculated" ->
                if (data.has("latency")) onTotalLatencyCalculated(0, data.getDouble("latency").toFloat())
                else LatencyCalculatedCallback(this)()
        }
    }

    var lowLatency: Boolean = false

    fun setConsumer(consumer: (AudioEngineError) -> Unit) {
        this.consumer = consumer
    }

    /**
     * Selects the route whose latencies apply and publishes them on latencyFlow.
     */
    fun setBluetoothEnabled(enabled: Boolean) {
        bluetoothEnabled = enabled
        val output = getOutputLatency(enabled)
        latencies.value = Pair(getTotalLatency(enabled) - output, output)
    }

    /**
     * Sends the command and returns its result with the engine's whole JSON reply (null only when
     * the reply cannot be read). completion runs once the reply is in.
     */
    fun sendCommand(
        command: AudioCommand,
        expectResponse: Boolean = true,
        noOpMessage: () -> Unit = {},
    ): Pair<AudioEngineError, JSONObject?> {
        val reply = try {
            JSONObject(NativeAudioEngine.sendCommand(handle, command.commandName, command.payload?.toString()))
        } catch (e: Exception) {
            Logger.error("AudioEngine ${command.commandName}: unreadable reply $e")
            null
        }
        val result = if (reply == null) AudioEngineError.ErrorInternal else AudioEngineError.fromCode(reply.optInt("result"))
        if (expectResponse && !result.isSuccess) Logger.debug("AudioEngine ${command.commandName}: ${result.name}")
        noOpMessage()
        return Pair(result, reply)
    }

    fun send(
        command: AudioCommand,
        isSynchronous: Boolean = true,
        completion: () -> Unit = {},
    ): Pair<AudioEngineError, JSONObject?> = sendCommand(command, isSynchronous, completion)

    fun execute(
        command: AudioCommand,
        expectResponse: Boolean = true,
        completion: () -> Unit = {},
    ): Pair<AudioEngineError, JSONObject?> = sendCommand(command, expectResponse, completion)

    /**
     * Sends the command and, when reopen is true, reopens the audio I/O so it takes effect.
     */
    fun applyCommand(command: AudioCommand, reopen: Boolean): AudioEngineError {
        val result = sendCommand(command).first
        return if (reopen && result.isSuccess) openAudioIo(AudioCommand.Reopen) else result
    }

    /** Switches the operational mode; see applyCommand. */
    fun sendCommand(mode: OperationalMode, reopen: Boolean): AudioEngineError =
        applyCommand(AudioCommand.SetOperationalMode(mode.id, "setOperationalMode"), reopen)

    /** The "data" object of a query, or null when it failed or holds none. */
    fun query(command: AudioCommand): JSONObject? {
        val (result, reply) = sendCommand(command)
        return if (result.isSuccess) reply?.opt("data") as? JSONObject else null
    }

    fun queryJson(command: AudioCommand): JSONObject? = query(command)

    fun queryFloat(command: AudioCommand): Float? {
        val (result, reply) = sendCommand(command)
        return if (result.isSuccess) (reply?.opt("data") as? Number)?.toFloat() else null
    }

    fun queryBoolean(command: AudioCommand): Boolean? {
        val (result, reply) = sendCommand(command)
        return if (result.isSuccess) reply?.opt("data") as? Boolean else null
    }

    fun getFloatValue(command: AudioCommand): Float? = queryFloat(command)

    /** Opens the audio I/O; an error also goes to the consumer and errorFlow. */
    fun start(): AudioEngineError = report(sendCommand(AudioCommand.OpenAudioIo).first)

    fun stop(): AudioEngineError = sendCommand(AudioCommand.StopAudioIo).first

    /** Closes the audio I/O and opens it again with the given open command. */
    fun openAudioIo(command: AudioCommand): AudioEngineError {
        sendCommand(AudioCommand.CloseAudioIo)
        return report(sendCommand(command).first)
    }

    /** Closes the audio I/O and opens it again, as after an engine error. */
    fun restart(): AudioEngineError = openAudioIo(AudioCommand.OpenAudioIo)

    /** Releases the native engine; later commands answer ErrorClosed. */
    fun release() {
        if (handle != 0L) {
            NativeAudioEngine.setListener(handle, null)
            NativeAudioEngine.release(handle)
            handle = 0L
        }
    }

    /** Gives the engine the app package, from which it reads its bundled assets. */
    fun initialize(context: Context, packageResourcePath: String): AudioEngineError =
        sendCommand(AudioCommand.Custom(packageResourcePath, "initialize")).first

    fun loadSound(name: String, offset: Int, length: Int, packageResourcePath: String): AudioEngineError =
        sendCommand(
            AudioCommand.Custom(
                JSONObject().put("name", name).put("offset", offset).put("length", length).put("path", packageResourcePath),
                "loadSound"
            )
        ).first

    /** Plays a sound loaded with loadSound, by its name, for the given playback length. */
    fun playSound(name: String, info: PlaybackInfo): AudioEngineError =
        sendCommand(
            AudioCommand.Custom(JSONObject().put("name", name).put("duration", info.durationMs), "playSound")
        ).first

    /** Loads a track from path; offset and length select a part of the file (-1: all of it). */
    fun loadTrack(offset: Int, length: Int, path: String): AudioEngineError =
        sendCommand(
            AudioCommand.Custom(
                JSONObject().put("offset", offset).put("length", length).put("path", path),
                "loadTrack"
            )
        ).first

    /** Loads a sound that sits at startIndex..endIndex inside the package file at pathTag. */
    fun loadAsset(path: String, startIndex: Int, endIndex: Int, pathTag: String): AudioEngineError =
        sendCommand(
            AudioCommand.Custom(
                JSONObject().put("name", path).put("offset", startIndex).put("length", endIndex).put("path", pathTag),
                "loadAsset"
            )
        ).first

    /**
     * Sets a normalized gain: the backing track's when backingTrack is true, otherwise the
     * guitar's (the mixer gain).
     */
    fun setVolume(volume: Float, backingTrack: Boolean): AudioEngineError =
        sendCommand(
            if (backingTrack) AudioCommand.SetBackingTrackVolume(volume.toDouble(), "setBackingTrackVolume")
            else AudioCommand.SetMixerGain(volume.toDouble(), "setMixerGain")
        ).first

    /** Starts or resumes the output; command is PlayOutputAudio. */
    fun play(command: AudioCommand): AudioEngineError = sendCommand(command).first

    fun pause(): AudioEngineError = sendCommand(AudioCommand.PauseOutputAudio).first

    /** Rewinds the loaded lesson to its start, with nothing played yet. */
    fun reset(): AudioEngineError = sendCommand(AudioCommand.ResetAudioEngine(null, "resetAudioEngine")).first

    /** Where the output is in the lesson, in milliseconds. */
    fun getOutputTimeMs(): Float = queryFloat(AudioCommand.Custom(null, "getOutputTimeMs")) ?: 0f

    fun setTempo(speed: Float): AudioEngineError = sendCommand(AudioCommand.SetTempo(speed.toDouble(), "setTempo")).first

    /** Whether the backing track starts again when it ends. */
    fun setLooping(looping: Boolean): AudioEngineError =
        sendCommand(AudioCommand.Custom(looping, "setLooping")).first

    /** Registers a sound asset (a note of an instrument, the metronome) at offset..offset+length of the package file. */
    fun addAudioTrack(key: String, offset: Int, length: Int, packagePath: String): AudioEngineError = loadAsset(key, offset, length, packagePath)

    fun startTrack(): AudioEngineError = sendCommand(AudioCommand.ToggleBackingTrackPlayback).first

    /**
     * Records the input into the file behind fd (the engine takes ownership of the descriptor),
     * tagged with its path and the instrument being played.
     */
    fun startRecording(fd: Int, path: String, instrument: Instrument): AudioEngineError =
        sendCommand(
            AudioCommand.StartRecording(
                JSONObject().put("fd", fd).put("path", path).put("instrument", instrument.name),
                "startRecording"
            )
        ).first

    /**
     * Sets the route's total latency from the calibration screen, in milliseconds (bluetooth
     * picks the Bluetooth route, otherwise wired).
     */
    fun setLevel(latencyMs: Float, bluetooth: Boolean) {
        NativeAudioEngine.setTotalLatency(bluetooth, latencyMs / 1000f)
    }

    /**
     * Sets the route's output latency from the audio playground, in milliseconds (bluetooth picks
     * the Bluetooth route, otherwise wired).
     */
    fun setOutputLatency(latencyMs: Float, bluetooth: Boolean) {
        sendCommand(AudioCommand.Custom(JSONObject().put("bluetooth", bluetooth).put("latency", latencyMs), "setOutputLatency"))
    }

    /**
     * Asks the engine to measure the total latency of the current route; the result arrives
     * through onTotalLatencyCalculated.
     */
    fun calibrate() {
        val (result, reply) = sendCommand(AudioCommand.Custom(bluetoothEnabled, "calibrateTotalLatency"))
        onTotalLatencyCalculated(result.code, (reply?.opt("data") as? Number)?.toFloat() ?: -1f)
    }

    /** Called with the engine's calibration result: status 0 and the latency in seconds on success. */
    fun onTotalLatencyCalculated(status: Int, totalLatency: Float) {
        totalLatencyUpdates.tryEmit(Pair(status == 0, totalLatency))
    }

    fun getTotalLatency(bluetooth: Boolean): Float = NativeAudioEngine.getTotalLatency(bluetooth)

    /** Milliseconds between two analysis frames (the STFT hop); 10 when the engine gives none. */
    val frameIntervalMs: Float get() = queryFloat(AudioCommand.GetStftHopRateMs) ?: 10f

    /** Which detector's pitch getLastPitch reads: the guitar's or the white-noise source's. */
    val pitchSource = AtomicReference(InputType.GUITAR)

    /** The last pitch in Hz the source's detector found (0 when none). */
    fun getLastPitch(source: InputType): Double =
        queryFloat(AudioCommand.Custom(source.name, "getLastPitch"))?.toDouble() ?: 0.0

    /** The current level of each of the twelve pitch classes (C first), from the pitch-class profile. */
    fun chordLevels(): List<Double> {
        val (result, reply) = sendCommand(AudioCommand.GetPitchClassProfile)
        val data = if (result.isSuccess) reply?.optJSONArray("data") else null
        return List(data?.length() ?: 0) { data!!.getDouble(it) }
    }

    private fun report(result: AudioEngineError): AudioEngineError {
        if (!result.isSuccess) {
            errors.tryEmit(result)
            errorState.value = result
            consumer(result)
        }
        return result
    }

    companion object {
        fun create(sampleRate: Int, bufferSize: Int, mode: OperationalMode, inputDeviceId: Int): AudioEngine =
            AudioEngine(sampleRate, bufferSize, mode, inputDeviceId)

        /** Total latency in milliseconds before any calibration of the route. */
        fun getDefaultLatency(bluetooth: Boolean): Float = NativeAudioEngine.getDefaultLatency(bluetooth)

        fun getTotalLatency(bluetooth: Boolean): Float = NativeAudioEngine.getTotalLatency(bluetooth)

        fun getOutputLatency(bluetooth: Boolean): Float = NativeAudioEngine.getOutputLatency(bluetooth)

        fun getLatency(bluetooth: Boolean): Float = NativeAudioEngine.getTotalLatency(bluetooth)

        fun getFloatParameter(engine: AudioEngine, command: AudioCommand): Float? = engine.queryFloat(command)

        fun start(engine: AudioEngine): AudioEngineError = engine.start()

        /** Reopens the engine's audio I/O, e.g. after the route changed. */
        fun refresh(engine: AudioEngine): AudioEngineError = engine.openAudioIo(AudioCommand.Reopen)
    }
}
