/*
 * The lesson's audio side, shared by LessonActivity and the fragments of one lesson screen. It
 * owns the lesson's audio engine, built from the activity's sample rate, buffer size and input
 * device, and relays the engine's reports (feedback per audio event, missed strings, events
 * reached by the output, the backing track opened and ended, errors) and the audio route into
 * LiveData for the lesson views. setGameData takes the lesson's game data once it is loaded, loads
 * it into the engine and then raises gameReady and audioReady; LessonActivity then rechecks its
 * start conditions. lessonState carries the game's play state to the lesson views. The lesson is
 * played once per speed of the lesson (loopCount passes); the calibration flags are read from the
 * audio engine's preferences, where the calibration screens store them.
 */
package viewmodels

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamedata.sync.loadSongs
import app.media.Route
import app.media.RouteMonitor
import app.media.RouteType
import app.playground.AudioEnginePreferences
import app.playground.AudioPreferences
import app.playground.PlaybackConfig
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.AudioEngineError
import com.lorsaria.amped.audioengine.AudioIoConfig
import com.lorsaria.amped.audioengine.TuningOption
import placeholder.AudioEngineHolder
import com.lorsaria.amped.audioengine.engine.OperationalMode
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.navigation.data.LessonActivityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.roundToInt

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

    @get:JvmName("audioEngine")
    val audioEngine: AudioEngine = AudioEngine.create(sampleRate, bufferSize, OperationalMode.Game, inputDeviceId)

    fun getAudioEngine(): AudioEngine = audioEngine

    /** The lesson under the name the start tracking uses for it. */
    val lessonActivityData: LessonActivityData get() = lessonData

    val gameData = MutableLiveData<LessonGameData>()
    val gameReady = MutableLiveData<Boolean>()
    val audioReady = MutableLiveData<Boolean>()
    val lessonState = MutableLiveData<LessonState>()

    /** The play state under the names the score and backing-track handlers use for it. */
    val state: MutableLiveData<LessonState> get() = lessonState
    val stateLiveData: MutableLiveData<LessonState> get() = lessonState

    /** The engine's feedback for the last judged audio event. */
    val index = MutableLiveData<PlaybackConfig>()

    /** The last (audio event index, string) missed in a chord. */
    val missed = MutableLiveData<Pair<Int, String>>()

    /** The last audio event the output reached, published after playbackDelay. */
    val playAudioEvent = MutableLiveData<Int>()

    /** The output latency in milliseconds: an event is heard that long after the engine plays it. */
    val playbackDelay: Long get() = (audioEngine.getTotalLatency(audioEngine.bluetoothEnabled) * 1000).toLong()

    val backingTrackEndLiveData = MutableLiveData<Boolean>()
    val backingTrackOpenedLiveData = MutableLiveData<Boolean>()
    val backingTrackOpenedState = MutableStateFlow(false)

    val engineError = MutableLiveData<AudioEngineError>()

    /** The engine errors under the name the lesson's error log observes. */
    val errors: MutableLiveData<AudioEngineError> get() = engineError

    /** Set true when the last pass has ended. */
    val finishedLiveData = MutableLiveData<Boolean>()

    /** True while the performance's audio is being recorded. */
    val isRecording = MutableLiveData(false)

    /** Whether the recorded run is heard through an active audio route (the review keeps its results). */
    val audioResults = MutableLiveData<Boolean>()

    /** The URL of the voice-over line to play next. */
    val randomVo = MutableLiveData<String>()

    /** The kind of the audio route the lesson plays through. */
    val routeType = MutableLiveData<RouteType>()

    /** The audio routes as RouteMonitor follows them (none without a monitor). */
    class RouteSource(val routes: Flow<Route>)

    val routeSource = RouteSource(RouteMonitor.instance?.state ?: emptyFlow())

    /** Passes played so far; the lesson is played once per speed. */
    var repeatCount = 0

    val loopCount: Int get() = lessonData.lessonData.speeds?.size?.takeIf { it > 0 } ?: 1

    /** A practice lesson repeats a pass until its threshold is reached. */
    val isPractice: Boolean get() = lessonData.isPracticeMode

    /**
     * The current performance recording, set when recording starts.
     */
    var recordFile: File? = null

    /** The audio preferences, where the recording's file descriptors and paths are kept. */
    val audioPreferences = AudioPreferences()

    /** The audio I/O configuration the engine returns to after a recording. */
    val config: AudioIoConfig get() = audioEngine.requestedAudioIoConfig

    /**
     * The audio engine's preferences, where the calibration screens store the calibration flags.
     */
    val sharedPreferences: SharedPreferences
        get() = AudioEnginePreferences.prefs

    init {
        viewModelScope.launch { ObserveIndexFlowCoroutine(this@AudioViewModel)(this) }
        viewModelScope.launch { ObserveMissedFlowCoroutine(this@AudioViewModel)(this) }
        viewModelScope.launch { ObservePlaybackFlowCoroutine(this@AudioViewModel)(this) }
        viewModelScope.launch { ObserveBackingTrackEndCoroutine(this@AudioViewModel)(this) }
        viewModelScope.launch { ObserveBackingTrackOpenedCoroutine(this@AudioViewModel)(this) }
        viewModelScope.launch { AudioEngineErrorObserver(this@AudioViewModel).observe() }
        viewModelScope.launch { RouteChangeObserver(this@AudioViewModel).observe() }
    }

    /**
     * Loads the lesson into the engine (the recording in place of its sounds when the lesson is
     * reviewed) and then reports it ready.
     */
    fun setGameData(gameData: LessonGameData) {
        this.gameData.value = gameData
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                LoadAudioEngineCoroutine(this@AudioViewModel, gameData, false, MyApp.instance)(this)
            }
            gameReady.value = true
            audioReady.value = true
        }
    }

    /** The speed of the current pass in percent (e.g. 75), or null when the lesson has no speeds. */
    fun currentSpeed(): Int? =
        lessonData.lessonData.speeds?.getOrNull(repeatCount)?.let { (it * 100).roundToInt() }

    /** Plays the next pass at speed percent; a restarted pass gets a try-again voice-over line. */
    fun applyPlaybackSpeed(speed: Float, restarted: Boolean) {
        setSpeed(speed / 100f)
        viewModelScope.launch { RandomVoJob(this@AudioViewModel, speed / 100f, false, restarted).run() }
    }

    fun setSpeed(speed: Float) {
        audioEngine.setTempo(speed)
    }

    /** The backing track's volume. */
    fun setVolume(volume: Float) {
        audioEngine.setVolume(volume, true)
    }

    /** The passes of the lesson, one per speed. */
    fun sectionCount(): Int = loopCount

    val sectionCount: Int get() = sectionCount()

    /** Tells the engine where to record the run's audio. */
    fun prepareRecording(context: Context, file: File) {
        audioEngine.sendCommand(AudioCommand.SetRecordingPath(file.absolutePath, "setRecordingPath"))
    }

    /** Forgets a recording that could not be set up. */
    fun resetRecording() {
        recordFile = null
        isRecording.value = false
    }

    /** Stops the lesson's output once the performance video is done. */
    fun releasePlayers() {
        audioEngine.pause()
    }

    /** Reopens the audio I/O with config, as after a recording. */
    fun loadConfig(context: Context, config: AudioIoConfig) {
        audioEngine.openAudioIo(AudioCommand.ConfigureAudioIo(config.toString(), "configureAudioIo"))
    }

    /**
     * The output latency in seconds, which the lesson views add to the timeline length.
     */
    fun latencyOffset(): Float = audioEngine.getTotalLatency(audioEngine.bluetoothEnabled).toFloat()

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

        /** Refreshes the songs plist, for a lesson started from it. */
        suspend fun loadSongsPlist(viewModel: AudioViewModel) {
            loadSongs()
        }
    }
}
