/*
 * Backs the audio playground screen: it starts the audio engine on creation, mirrors its latency
 * readings into LiveData, and stops the engine in onCleared. Each setting keeps its toggles in a
 * map keyed by id. applyExclusiveToggle keeps at most one entry per map checked, then checks
 * whether the engine's requested config still matches the snapshot taken in init. When the engine
 * reports a total-latency result, the collector renames the calibration wav, writes debug and
 * metadata JSON beside it, zips the files and uploads them. The upload callbacks post progress to
 * statusMessage. Several values are read once at construction, some by blocking on the data store.
 */
package app.playground2

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.AudioIoConfig
import com.lorsaria.amped.audioplayground.PlaygroundActivity
import com.lorsaria.amped.core.MyApp
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.carousel.CarouselItem
import app.playground.AudioApi
import app.playground.AudioMode
import app.playground.DeviceConfig
import app.playground.PlaygroundDataStore
import app.playground.ForceCountryMapper
import app.playground.LessonStoragePathMapper
import kotlinx.coroutines.flow.flow
import app.playground2.ActionItem
import app.playground2.InfoItem
import app.playground2.LatencyItem
import app.playground2.ToggleItem
import app.media.RouteMonitor
import app.livedata.SingleEventLiveData
import app.imageloading.FileUtils
import app.audio.ui.UploadUtils
import logging.Logger

class PlaygroundViewModel(
    val audioEngine: AudioEngine
) : ViewModel() {
    val inputDevices =
        MutableLiveData<List<CarouselItem>>()
    val outputDevices =
        MutableLiveData<List<CarouselItem>>()
    /**
     * The apply button starts enabled and not busy. updateApplyState always sets the two flags to
     * opposite values, so they never agree.
     */
    private val applyChangesItem = ActionItem(
        "Apply changes",
        { applyChangesItemAction() }
    ).apply {
        enabled.value = true
        busy.value = false
    }
    private val applyChangesMutableItem = MutableLiveData(applyChangesItem)
    val intentEvents = SingleEventLiveData<Intent>()
    val statusMessage = MutableLiveData<String>()
    /**
     * checkNotNull throws IllegalStateException during construction if RouteMonitor.instance is
     * null, so the monitor must exist before this view model is built.
     */
    val appSettings = checkNotNull(RouteMonitor.instance)
    val inputLatency = MutableLiveData<Float>()
    private val outputLatency = MutableLiveData<Float>()
    private val gson = GsonBuilder()
        .serializeNulls() // This allows null values to be included in the JSON
        .create()
    /**
     * The == true comparison counts a null value as false, and the value is read only once, at
     * construction.
     */
    val autoCalibrate =
        MyApp.provideAppData().introFinished == true

    var activity: PlaygroundActivity? = null
    var uploadInProgress = false
    var wiredLatencyItem: LatencyItem? = null
    var bluetoothLatencyItem: LatencyItem? = null
    private var calibrationFile: File? = null
    private var bluetoothInfo: InfoItem? = null
    private var wiredInfo: InfoItem? = null
    var sampleRateItem: InfoItem? = null
    var latencyInfoItem: InfoItem? = null
    /** The device's low-latency and pro-audio feature lines, set by the activity before it builds the lists. */
    var lowLatencyInfo: InfoItem? = null
    var proAudioInfo: InfoItem? = null
    /**
     * Voice performance mode is offered only on API 29 (Q) and later, so this list holds two or
     * three modes.
     */
    private val audioModes = arrayListOf(
        AudioMode.Generic,
        AudioMode.VoiceRecognition
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            this.add(AudioMode.VoicePerformance)
    }
    /**
     * Pairs every API option with every audio mode, grouped by API: on Q and later that gives 2 ×
     * 3 = 6 pairs, starting with (Unspecified, Generic) and (Unspecified, VoiceRecognition).
     */
    val audioApiOptions = arrayListOf(AudioApi.Unspecified, AudioApi.OpenSLES).mapNotNull { audioApi ->
        audioModes.map{ Pair(audioApi, it) }
    }.flatten().toCollection(ArrayList())
    val bufferSizeToggles = HashMap<Int, ToggleItem>()
    val channelCountToggles = HashMap<Int, ToggleItem>()
    val latencyToggles = HashMap<Int, ToggleItem>()
    val blockSizeToggles = HashMap<Int, ToggleItem>()
    val modeToggles = HashMap<Int, ToggleItem>()
    val apiToggles = HashMap<Int, ToggleItem>()
    val sessionToggles = HashMap<Int, ToggleItem>()
    /**
     * AudioDeviceInfo types offered as input: built-in mic (15), wired headset (3), USB device
     * (11) and USB headset (22).
     */
    val supportedInputDeviceTypes = arrayListOf(15, 3, 11, 22)
    /**
     * True unless the engine answers exactly false, so a null answer also selects low-latency
     * mode.
     */
    val isDeviceAAudioCapable = audioEngine.queryBoolean(AudioCommand.DeviceRecommendsAAudio) != false
    val showAdvanced = MutableLiveData(MyApp.showAdvanced)
    /**
     * runBlocking blocks the constructing thread until the data store emits once. That first value
     * is frozen into a MutableStateFlow, so later store updates never reach this field. It holds
     * the forced country (empty when none is forced), which savePreferencesCoroutine stores back.
     */
    val testLessonPath: MutableStateFlow<String> = MutableStateFlow(runBlocking {
        flow { PlaygroundDataStore.dataStoreFlow().collect(ForceCountryMapper<Any>(this)) }.first()
    })
    /**
     * The test lesson's storage path ("folder/LessonName"), read once like testLessonPath and
     * stored back by savePreferencesCoroutine.
     */
    val storedCountry: MutableStateFlow<String> = MutableStateFlow(runBlocking {
        flow { PlaygroundDataStore.dataStoreFlow().collect(LessonStoragePathMapper<Any>(this)) }.first()
    })
    /** Whether the country field shows: true while a country is forced. */
    val hasLessonPath = MutableLiveData(testLessonPath.value.isNotEmpty())
    /**
     * Spaces become hyphens because this name is embedded in the calibration file name built in
     * init.
     */
    private val deviceName = MyApp.deviceName.replace(
        " ",
        "-"
    )
    private val calibrationFileName = "total_latency_calibration.wav"
    var instrumentType: AudioEngine.InputType = AudioEngine.InputType.GUITAR
    val desiredAudioConfig: AudioIoConfig

    init {
        audioEngine.setBluetoothEnabled(appSettings.selectedRoute.isBluetooth)
        audioEngine.start()

        // Collected in viewModelScope, so collection ends when the view model is cleared. The
        // first element of each pair is input latency and the second is output latency.
        viewModelScope.launch {
            audioEngine.latencyFlow.collect { latencies ->
                inputLatency.value = latencies.first
                outputLatency.value = latencies.second
            }
        }

        // snapshot of the requested config, compared later to detect pending changes
        // A copy rather than the engine's object, so updateApplyState compares against values
        // fixed at construction.
        desiredAudioConfig = audioEngine.requestedAudioIoConfig.copy()

        viewModelScope.launch {
            audioEngine.totalLatencyUpdatedFlow.collect { (success, totalLatency) ->
                Logger.debug("totalLatencyUpdatedFlow: $success")
                if (success) {
                    // Runs only on success. Both routes are refreshed, scaled by one million and
                    // truncated: a reading of 0.0125 becomes 12500.
                    bluetoothLatencyItem?.value?.value =  (audioEngine.getTotalLatency(true) * 1_000_000).toInt()
                    wiredLatencyItem?.value?.value =  (audioEngine.getTotalLatency(false) * 1_000_000).toInt()
                } else {
                    Logger.error("INVALID TOTAL LATENCY CALCULATION")
                }
                // The route is read when the result arrives, not when calibration was started.
                val isBluetooth = appSettings.selectedRoute.isBluetooth
                val connectionType = if (isBluetooth) "bt" else "wired"
                val statusMessageText = if (success) "SUCCESS" else "FAILURE"
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                    Date()
                )
                // The name pattern is device_route_status_latency_timestamp.wav, and the latency
                // is truncated toward zero, so 12.9 gives 12.
                val fileName = buildString {
                    append(deviceName)
                    append("_")
                    append(connectionType)
                    append("_")
                    append(statusMessageText)
                    append("_")
                    append(totalLatency.toInt())
                    append("_")
                    append(timestamp)
                    append(".wav")
                }
                var renamedFile: File? = null
                if (calibrationFile != null) {
                    // rename the calibration file
                    val modifiedFile = File(calibrationFile!!.parent, fileName)
                    calibrationFile!!.renameTo(modifiedFile)
                    renamedFile = modifiedFile
                }
                // These handlers are assigned to UploadUtils properties on every result, so each
                // result replaces the handlers set by the one before.
                UploadUtils.failureAction = UploadFailedAction(this@PlaygroundViewModel, fileName)
                UploadUtils.successAction = CalibrationResultAction(success, connectionType, totalLatency, this@PlaygroundViewModel)
                UploadUtils.progressAction = UploadStartedHandler(this@PlaygroundViewModel)
                val context = MyApp.getInstance().applicationContext
                // The renamed wav, when there is one, comes first in the list. TextFileWriter appends
                // each JSON file only if its write succeeds, so the zip holds up to three files.
                val savedFiles = arrayListOf<File>().apply {
                    renamedFile?.let { add(it) }
                }
                val handleFile = TextFileWriter(context, savedFiles)
                val debugInfo = audioEngine.queryJson(AudioCommand.FetchDebugInfo)
                // The debug JSON is written only when the engine returns some.
                debugInfo?.let {
                    handleFile(it.toString(4), "audioengine_debug_info.json")
                }
                val magnitudesAtFreqs = AudioEngine.getLatency(isBluetooth).toLong()
                val metadata = UploadUtils.buildSessionMetadata(
                    context,
                    DeviceConfig.LATENCY_MEASUREMENT,
                    magnitudesAtFreqs
                )
                handleFile(gson.toJson(metadata), "device_metadata.json")
                // Zipping runs after every write, so artifacts.zip holds all files gathered above
                // before uploadArtifacts is called.
                FileUtils.zipFiles(
                    savedFiles.toTypedArray(),
                    FileUtils.getInternalFile(
                        context,
                        "artifacts.zip"
                    )
                )
                UploadUtils.uploadArtifacts(
                    context,
                    "latency-calibration",
                    metadata
                )
                // Cleared as soon as uploadArtifacts returns, without waiting for any upload
                // callback.
                uploadInProgress = false
            }
        }

        viewModelScope.launch { ObserveAudioEngineCoroutine(this@PlaygroundViewModel).run() }
    }

    /**
     * Records the calibration run into calibrationFileName in internal storage (the result
     * collector in init renames and uploads it), then asks the engine to measure the total latency.
     */
    suspend fun runCalibration(activity: PlaygroundActivity) {
        val file = File(activity.filesDir, calibrationFileName)
        calibrationFile = file
        val descriptor = activity.contentResolver.openFileDescriptor(android.net.Uri.fromFile(file), "rw")
        if (descriptor != null) {
            audioEngine.startRecording(descriptor.detachFd(), file.absolutePath, AudioEngine.Instrument.GUITAR)
        } else {
            Logger.warn("Couldn't get file descriptor!")
        }
        audioEngine.calibrate()
    }

    /** Stores the test lesson path and the forced country. */
    suspend fun savePreferencesCoroutine() = SavePreferencesCoroutine(this).run()

    private fun applyChangesItemAction() { // called when the 'Apply changes button is clicked'
        // Only triggers engine calibration; desiredAudioIoConfig is left unchanged.
        audioEngine.calibrate()
    }

    public override fun onCleared() {
        // Stops the engine that init started, once the view model is destroyed.
        audioEngine.stop()
    }

    fun updateApplyState() {
        // Compares the engine's requested config with the init snapshot. Any difference disables
        // the apply button and marks it busy, and a match re-enables it.
        val needsRestart = audioEngine.requestedAudioIoConfig != desiredAudioConfig
        Logger.info("needsRestart=$needsRestart desiredAudioIoConfig=$desiredAudioConfig audioEngine.requestedAudioIoConfig=${audioEngine.requestedAudioIoConfig}")
        applyChangesItem.let{
            it.enabled.value = !needsRestart
            it.busy.value = needsRestart
        }
    }

    fun updateSampleRateInfo() {
        // Returns without querying the engine when the item or its data holder is null. A null
        // sample rate is shown as 0.
        val sampleRateData = sampleRateItem?.value ?: return
        val sampleRate = audioEngine.queryFloat(AudioCommand.GetStftState(
            null,
            "getSampleRate"
        ))
        sampleRateData.value = "The current sample rate is ${
            sampleRate?.toInt() ?: 0
        } kHz"
    }

    fun loadGirthTrack(resources: Resources, packageName: String, instrumentType: String): ArrayList<ActionItem> {
        // Looks up the raw resource named girth and opens it as a descriptor. If the lookup fails,
        // openRawResourceFd throws Resources.NotFoundException.
        val targetTrack = resources.openRawResourceFd(
            resources.getIdentifier(
                "girth",
                "raw",
                packageName
            )
        )
        // Only the numbers are passed on: the descriptor is closed first. iEnd holds the resource
        // length, not an end offset.
        val iStart = targetTrack.startOffset.toInt()
        val iEnd = targetTrack.length.toInt()
        try {
            targetTrack.parcelFileDescriptor.close()
        } catch (e: IOException) {
            Logger.error("String.toTrackInfo(): Error when opening or closing girth. ${e.printStackTrace()}")
        }
        audioEngine.loadTrack(iStart, iEnd, instrumentType)
        return arrayListOf(
            ActionItem(
                "Toggle Playback",
                {audioEngine.startTrack() }
            )
        )
    }

    fun showToast(activity: PlaygroundActivity, action: () -> Boolean, prefix: String) {
        // Calls action exactly once and shows the prefix followed by SUCCESS or FAIL.
        Toast.makeText(activity, "$prefix ${if (action()) "SUCCESS" else "FAIL"}", Toast.LENGTH_SHORT).show()
    }

    fun applyExclusiveToggle(
        isChecked: Boolean, id: Int,
        toggleItemsMap: HashMap<Int, ToggleItem>,
        assignChanel: (Int?) -> Unit
    ) {
        // Checking id 2 while 1 is checked unchecks 1 and passes 2 to assignChanel. Unchecking 2
        // passes null and leaves the other toggles unchanged.
        var newId: Int? = null
        if (isChecked) {
            newId = id
            clearOtherToggles(toggleItemsMap, id)
        }
        assignChanel(newId)
        updateApplyState()
    }

    fun clearOtherToggles(toggleItems: HashMap<Int, ToggleItem>, activatedId: Int?) {
        // Each other toggle that is checked is unchecked and also disabled. The activated id and
        // toggles already unchecked are untouched, and a null activatedId clears every checked
        // toggle.
        toggleItems
            .filter { itm -> itm.key != activatedId && itm.value.value.value == true }
            .forEach {
                it.value.enabled = false
                it.value.value.value = false
            }
    }
}
