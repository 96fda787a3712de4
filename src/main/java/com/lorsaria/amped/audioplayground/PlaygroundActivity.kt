/*
 * Hosts an audio test screen: a data-bound layout plus a Compose menu, with the settings lists
 * built only once RECORD_AUDIO is granted. populateSettings fills two LiveData lists on the view
 * model, inputDevices and outputDevices, with carousel items; each item carries a callback that
 * receives the view model. Many toggles are also stored in view-model maps keyed by an option id
 * or device id. onPause saves preferences and sends an input-channel command to the engine, and
 * onResume sends an output-channel command. A later permission grant rebuilds the lists through
 * onRequestPermissionsResult.
 */
package com.lorsaria.amped.audioplayground

import app.audio.ui.LowLatencySoundActivity
import app.ui.binding.ListPairBinding
import app.imageloading.AudioDeviceUtils
import app.imageloading.UiUtils
import app.media.RouteMonitor
import app.audio.AudioDeviceNames
import logging.Logger
import app.playground.AudioApi
import app.playground.AudioMode
import app.playground.PlaygroundDataStore
import audiooptions.LatencyTunerState
import audiooptions.PerformanceMode
import audiooptions.SubscriptionStatus
import flags.SubscriptionTestState
import app.home.ui.CallbackDispatcher
import app.home.ui.LessonCallbacks
import app.playground2.ApplyFloatSettingCoroutine
import app.playground2.ApplyEventListLambda
import app.playground2.ApplyFlagLambda
import app.playground2.CalibrationStarter
import app.playground2.LessonReviewSettingsFetch
import app.playground2.DeviceInputToggleHandler
import app.playground2.DeviceMapToggleHandler
import app.playground2.FifthGlobalToggleSetter
import app.playground2.FirstGlobalToggleSetter
import app.playground2.FourthGlobalToggleSetter
import app.playground2.SecondGlobalToggleSetter
import app.playground2.PlaygroundViewModel
import app.playground2.RouteLogger
import app.playground2.SetPremiumFlagLambda
import app.playground2.ShowAdvancedSetter
import app.playground2.SourceTypeSelector
import app.playground2.SubscriptionUiLambda
import app.playground2.PlaygroundCallback
import app.playground2.PlaygroundControlUpdater
import app.playground2.booleanFlowAwaitCoroutine
import app.playground2.flagApplyCoroutine
import app.playground2.flowFirstCoroutine
import app.playground2.modeApplyCoroutine
import app.playground2.volumeRefreshCoroutine
import app.playground2.volumeSettingCoroutine
import app.viewmodel.ProviderBuilder
import app.playground2.ActionItem
import app.playground2.ToggleItem
import app.playground2.LatencyItem
import app.playground2.InfoItem
import app.playground2.HeaderItem
import state.TextInputState as TextItem
import app.carousel.CarouselItem
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.core.MyApp
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.widget.Toast
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PlaygroundActivity : LowLatencySoundActivity() {

    /**
     * Built on first access through ViewModelProvider with a ProviderBuilder factory that wraps
     * PlaygroundViewModelInit(this). The provider returns the same view-model instance for this
     * activity's ViewModelStore across configuration changes. The factory runs only when that
     * store has no instance yet.
     */
    val viewModel: PlaygroundViewModel by lazy {
        ViewModelProvider(this, ProviderBuilder(PlaygroundViewModelInit(this))).get(
            PlaygroundViewModel::class.java
        )
    }

    /**
     * Order matters here. Binding and Compose content are set first, so the screen exists even
     * without the permission. A missing permission returns early, which skips the feature info
     * items and populateSettings for this creation.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListPairBinding.inflate(layoutInflater)
        // Setting lifecycleOwner lets LiveData expressions in the layout refresh the bound views;
        // without it, bound LiveData values would not update on screen.
        binding.viewModel = viewModel
        binding.activity = this
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // The view is looked up only after setContentView, because before that the id cannot be
        // found in the activity's hierarchy.
        val composeView = findViewById<ComposeView>(R.id.compose_view0)!!
        // The composition is disposed when the view detaches from its window or is released from a
        // pooling container, so PlaygroundMainMenu does not outlive the view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
            composeView.setContent {
            MaterialTheme {
                PlaygroundMainMenu()
            }
        }
        // Each Intent emitted by the view model is started as a new activity. Observation follows
        // this activity's lifecycle, so emissions are delivered only while it is at least started.
        this@PlaygroundActivity.viewModel.intentEvents.observe(this) { intent ->
            startActivity(intent)
        }

        // Each status text from the view model is shown as a long Toast, with the activity as the
        // context.
        this@PlaygroundActivity.viewModel.statusMessage.observe(this) { text ->
            Toast.makeText(this@PlaygroundActivity, text, Toast.LENGTH_LONG).show()
        }

        // The settings are only built once RECORD_AUDIO is granted
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        // Only the first entry of permissions is checked; the array has a single element,
        // RECORD_AUDIO.
        if (ContextCompat.checkSelfPermission(this, permissions[0])
            != PackageManager.PERMISSION_GRANTED
        ) {
                // The answer arrives asynchronously in onRequestPermissionsResult with
                // PERMISSION_REQUEST_CODE, which then calls populateSettings if every permission
                // was granted.
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
            return
        }
        // Both info items must be assigned before populateSettings, which adds them to the latency
        // table in its non-auto-calibration branch when they are non-null.
        viewModel.lowLatencyInfo = if (this.packageManager.hasSystemFeature(
                PackageManager.FEATURE_AUDIO_LOW_LATENCY
            )
        ) {
            InfoItem("Supports Low Latency Feature")
        } else {
            InfoItem("Doesn't Support Low Latency Feature")
        }
        viewModel.proAudioInfo = if (this.packageManager.hasSystemFeature(
                PackageManager.FEATURE_AUDIO_PRO
            )
        ) {
            InfoItem("Supports Pro Audio Feature")
        } else {
            InfoItem("Doesn't Support Pro Audio Feature")
        }

        // Builds the settings lists
        populateSettings()

    }

    /**
     * The save runs in viewModelScope rather than a lifecycle scope, so leaving the screen does
     * not cancel it; only clearing the view model does. The background command is sent before
     * super.onPause.
     */
    override fun onPause() {
        viewModel.viewModelScope.launch { viewModel.savePreferencesCoroutine() }
        viewModel.audioEngine.sendCommand(AudioCommand.SetInputChannel(null, "onBackground"))
        super.onPause()
    }

        override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handled only for this request code and only when grantResults is non-empty
        // and matches permissions in length. An interrupted request typically yields empty arrays
        // and is ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults.size == permissions.size) {
            var allGranted = true
            // A Toast is shown once for each denied entry; with the single RECORD_AUDIO request,
            // at most one appears.
            for (res in grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please allow all permissions for the app.", Toast.LENGTH_LONG).show()
                    allGranted = false
                }
            }

            // A rebuild happens only when no entry was denied. The feature info items from
            // onCreate are not set up on this path.
            if (allGranted) {
                populateSettings()
            }
        }
    }

    /**
     * The foreground command is sent after super.onResume, mirroring onPause, which sends its
     * command before super.onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.audioEngine.sendCommand(AudioCommand.SetOutputChannel(null, "onForeground"))
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult; any other code is ignored there.
         */
        const val PERMISSION_REQUEST_CODE = 0
    }

    /**
     * Populates the settings for the application depending on whether auto-calibration
     * is enabled or not.
     */
    fun populateSettings() {
        // Inside viewModel.apply, `this` is the view model, so the activity is captured as outer
        // for resources, package data and callbacks that need it.
        val outer = this@PlaygroundActivity
        viewModel.apply {
            val reso = outer.getResources()
            val packageName = outer.getPackageName()
            // The resources, package name and package path feed loadGirthTrack in both branches;
            // the package path also goes to engine.initialize and loadAsset.
            val packagePath = outer.packageResourcePath

            // Gives the view model a reference to this activity before any item or callback is
            // built.
            activity = outer
            val outputDevices = this.outputDevices
            val inputDevices = this.inputDevices

            val autoCal = autoCalibrate
            val engine = viewModel.audioEngine

            // The auto-calibration branch builds only the audio-option toggles and the girth-track
            // list; all other sections exist only in the else branch.
            if (autoCal) {
                val inputDeviceList = mutableListOf<CarouselItem>()
                val sessionOptionsList = mutableListOf<CarouselItem>()
                sessionOptionsList.add(HeaderItem("Audio IO Configuration Settings"))

                // Each entry of audioApiOptions is a pair cast to AudioApi and AudioMode. Its
                // index is both the toggle key and the value handed to its listener.
                for ((index, value) in viewModel.audioApiOptions.withIndex()) {
                    val audioApi = value.first as AudioApi
                    val audioMode = value.second as AudioMode

                    var checked = false
                    val audioApiName = audioApi.id
                    val engineApiName = engine.currentConfig.audioApiId
                    // A toggle starts checked only when both engine ids are non-null and both
                    // match. For example, with config audioApiId 0 and inputPresetId 2, only the
                    // pair <api 0, mode 2> is checked. A null in either engine id leaves every
                    // option unchecked.
                    if (engineApiName != null && audioApiName == engineApiName) {
                        val optionName = audioMode.id
                        val engineOptionName = engine.currentConfig.inputPresetId
                        if (engineOptionName != null && optionName == engineOptionName) {
                            checked = true
                        }
                    }

                    val optionNameBuilder = "Option <${audioApiName}, ${audioMode.id}>"
                    val optionName = optionNameBuilder

                    // The handler receives the shared list and its own index, and the same toggle
                    // is stored in sessionToggles under that index, so option lookup by index
                    // stays aligned with audioApiOptions order.
                    val listener = ApplyEventListLambda(viewModel, index, viewModel.audioApiOptions)
                    val option = ToggleItem(optionName, checked, listener)
                    viewModel.sessionToggles[index] = option
                    sessionOptionsList.add(option)
                }
                inputDeviceList.addAll(sessionOptionsList)
                // Assigning the LiveData value replaces the whole list at once; observers see the
                // finished list, never a partial one.
                inputDevices.value = inputDeviceList

                val trackList = mutableListOf<CarouselItem>()
                val track = viewModel.loadGirthTrack(reso, packageName, packagePath)
                trackList.addAll(track)
                outputDevices.value = trackList

            } else {
                // This branch builds one long list: global settings, subscription tests, live
                // review, Oboe settings, IO actions, latency table, spectrum, pitch, onset, chord,
                // sample rate and route sections. The list is published once, near the end.
                val sessionOptionsList = mutableListOf<CarouselItem>()
                sessionOptionsList.add(HeaderItem("Global Settings"))
                // getFloatParameter returns a nullable Float; a null reading falls back to 0.0f,
                // and the slider maximum is 1.0f. The same variable is reused for the mixer
                // reading below.
                var gain = AudioEngine.getFloatParameter(engine, AudioCommand.GetBackingTrackNormalizedGain)
                val trackVolumeItem =
                    LatencyItem(
                        "Backing Track Normalized Gain",
                        1.0f,
                        gain ?: 0.0f,
                        { volume -> viewModel.viewModelScope.launch { volumeSettingCoroutine(viewModel, volume) } }
                    )
                sessionOptionsList.add(trackVolumeItem)
                gain = AudioEngine.getFloatParameter(engine, AudioCommand.GetMixerNormalizedGain)
                val mixerGainItem =
                    LatencyItem(
                        "Mixer Normalized Gain",
                        1.0f,
                        gain ?: 0.0f,
                        { volume -> viewModel.viewModelScope.launch { volumeRefreshCoroutine(viewModel, volume) } }
                    )

                sessionOptionsList.add(mixerGainItem)

                // Each global-flag toggle takes its starting state from a MyApp field read now;
                // later changes to those fields do not update the already built items.
                sessionOptionsList.add(
                    ToggleItem(
                        "Unlock Premium",
                        MyApp.loggingEnabled,
                        FirstGlobalToggleSetter
                    )
                )
                sessionOptionsList.add(
                    ToggleItem(
                        "Force a course completed if lesson is last of a level",
                        MyApp.debugMenuVisible,
                        SecondGlobalToggleSetter
                    )
                )
                sessionOptionsList.add(
                    ToggleItem(
                        "deprecated courses are visible",
                        MyApp.notificationsEnabled,
                        FourthGlobalToggleSetter
                    )
                )

                // runBlocking holds the calling thread, here the main thread, until
                // booleanFlowAwaitCoroutine returns. Inside apply, `this` is the returned value, used as
                // the toggle's checked state.
                runBlocking {
                    booleanFlowAwaitCoroutine()
                }
                    .apply {
                        val perfectModeItem = ToggleItem(
                            "Perfect Mode On / Analysis Off",
                            this,
                            { on -> viewModel.viewModelScope.launch { flagApplyCoroutine(on) } },
                        )
                        sessionOptionsList.add(perfectModeItem)
                    }

                // Same pattern as above: a blocking read whose result becomes the starting state
                // of the QA assets toggle.
                runBlocking {
                    flowFirstCoroutine()
                }
                    .apply {
                        val assetsItem = ToggleItem(
                            "Try QA assets",
                            this,
                            { on -> viewModel.viewModelScope.launch { modeApplyCoroutine(on) } },
                        )
                        sessionOptionsList.add(assetsItem)
                    }

                sessionOptionsList.add(
                    ToggleItem(
                        "Session Feedback Enabled",
                        MyApp.fifthGlobalToggle,
                        FifthGlobalToggleSetter
                    )
                )

                sessionOptionsList.add(
                    ToggleItem(
                        "Play Lesson From Firebase Storage",
                        MyApp.showAdvanced,
                        ShowAdvancedSetter(viewModel)
                    )
                )

                sessionOptionsList.add(
                    TextItem(
                        "File name:",
                        "folder/LessonName",
                        viewModel.showAdvanced,
                        viewModel.storedCountry
                    )
                )
                val testLessonPath = viewModel.testLessonPath
                // This toggle starts checked whenever testLessonPath currently holds any text. The
                // TextItem below is bound to that same testLessonPath object.
                sessionOptionsList.add(
                    ToggleItem(
                        "Force the country of your choice (requires app restart)",
                        testLessonPath.value.isNotEmpty(),
                        // Shows or hides the country field below.
                        { viewModel.hasLessonPath.value = it }
                    )
                )

                sessionOptionsList.add(
                    TextItem(
                        "country:",
                        "SE or US or BR etc...",
                        viewModel.hasLessonPath,
                        testLessonPath
                    )
                )

                val demoPremiumSettings = mutableListOf<CarouselItem>()
                demoPremiumSettings.add(HeaderItem("Subscriptions testings"))
                demoPremiumSettings.add(
                    ToggleItem(
                        "the subscription won't reach backend if this box is checked",
                        MyApp.offlineModeEnabled,
                        SetPremiumFlagLambda
                    )
                )

                sessionOptionsList.addAll(demoPremiumSettings)

                val demoChangeSubsStatusOptions = mutableListOf<CarouselItem>()
                demoChangeSubsStatusOptions.add(InfoItem("Enable/Disable Subscription UI testing"))
                // One toggle per SubscriptionStatus, stored in apiToggles under its id. Checked
                // requires pendingState.first to be true and the state type to match the id. For
                // example, (true, Unsubscribed) checks only id 1, id 0 needs Subscribed, and any
                // other id is never checked.
                for (e in SubscriptionStatus.values()) {
                    val i = e.id
                    val isChecked = (MyApp.pendingState.first && MyApp.pendingState.second.run {
                        ((i == 0) && (this is SubscriptionTestState.Subscribed) || ((i == 1) && (this is SubscriptionTestState.Unsubscribed))) })

                    val option = ToggleItem(
                        e.name,
                        isChecked,
                        SubscriptionUiLambda(viewModel, i)
                    )
                    viewModel.apiToggles[i] = option
                    demoChangeSubsStatusOptions.add(option)
                }

                sessionOptionsList.addAll(demoChangeSubsStatusOptions)

                // LessonLiveReviewPrefs
                val lessonLiveReviewOptions = mutableListOf<CarouselItem>()
                lessonLiveReviewOptions.add(HeaderItem("Lesson Live Review"))
                val isLiveReviewEnabled = MyApp.lessonLiveReviewEnabled
                lessonLiveReviewOptions
                    .add(ToggleItem("Enable", isLiveReviewEnabled) { MyApp.lessonLiveReviewEnabled = it })
                // Another blocking read on the calling thread. The result is converted to Float
                // and shown on a slider with maximum 30.0f.
                val gainDB = runBlocking {
                    LessonReviewSettingsFetch().run() as Float
                }.toFloat()
                val offsetItem = LatencyItem("Gain dB", 30.0f, gainDB) { gain ->
                    viewModel.viewModelScope.launch { ApplyFloatSettingCoroutine(value = gain).run() }
                }

                lessonLiveReviewOptions.add(offsetItem)

                sessionOptionsList.addAll(lessonLiveReviewOptions)

                // Add audio device preferences
                val audioDeviceList = mutableListOf<CarouselItem>()
                audioDeviceList.add(HeaderItem("Oboe Settings"))

                val inputDevicesList = mutableListOf<CarouselItem>()
                // No input device can be chosen with audio API id 1 or without AAudio support
                val audioApiId = engine.currentConfig.audioApiId
                // True when the engine's audio API id is 1 or the device lacks AAudio. A null API
                // id on an AAudio-capable device gives false, so devices are listed.
                val openSlesSelected = audioApiId == 1 || !viewModel.isDeviceAAudioCapable

                val deviceInfoHeaderBuilder = StringBuilder().append("Input Device")
                // The header text then reads "Input Device (Unavailable with OpenSL ES API)", and
                // the device toggles below are skipped entirely.
                if (openSlesSelected) {
                    deviceInfoHeaderBuilder.append(" (Unavailable with OpenSL ES API)")
                }

                inputDevicesList.add(
                    InfoItem(
                        deviceInfoHeaderBuilder.toString()
                    )
                )

                if (!openSlesSelected) {
                    val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                    // Every input device is logged before filtering, so the log also shows devices
                    // that get no toggle.
                    val devicesList = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)

                    // Log every input device
                    for (device in devicesList) {
                        Logger.log(
                            "audioDeviceInfo type=" + AudioDeviceNames
                                .nameOf(device) + ", id=" + device.id + " "
                        )
                    }

                    val supportedInputDevicesList = mutableListOf<AudioDeviceInfo>()
                    for (device in devicesList) {
                        val deviceType = device.type
                        // Only devices whose type is in supportedInputDeviceTypes get a toggle;
                        // the rest are dropped.
                        if (viewModel.supportedInputDeviceTypes.contains(deviceType)) {
                            supportedInputDevicesList.add(device)
                        }
                    }

                    for (inputDevice in supportedInputDevicesList) {
                        val deviceId = inputDevice.id
                        val engineDeviceId = engine.currentConfig.inputDeviceId
                        val optionName = AudioDeviceUtils.describeDevice(
                            audioManager = audioManager,
                            deviceId = deviceId,
                            flags = AudioManager.GET_DEVICES_INPUTS
                        )

                        // A null engine input device id leaves every device unchecked; otherwise
                        // only the device with the equal id starts checked.
                        val isChecked = engineDeviceId?.let {
                            it == deviceId
                        } ?: false

                        val option = ToggleItem(
                            optionName,
                            isChecked,
                            DeviceInputToggleHandler(deviceId, isChecked, viewModel)
                        )
                        inputDevicesList.add(option)
                        // Toggles are keyed by device id in bufferSizeToggles. A repeated id would
                        // overwrite the earlier entry in the map, while both items stay in the
                        // list.
                        viewModel.bufferSizeToggles[deviceId] = option
                    }
                }

                // Append Input Devices
                audioDeviceList.addAll(inputDevicesList)

                val latencyTunerStatesList = mutableListOf<CarouselItem>()
                latencyTunerStatesList.add(InfoItem("Latency Tuner"))
                // Same pattern as the other option groups: one toggle per enum entry, checked when
                // its id equals the config id (none if the config id is null), and stored in
                // modeToggles by id.
                for (e in LatencyTunerState.values()) {
                    val i = e.id
                    val isChecked = engine.currentConfig.latencyTunerStateId?.let { id -> i == id } ?: false
                    val option = ToggleItem(
                        e.name,
                        isChecked,
                        { on ->
                            viewModel.applyExclusiveToggle(on, i, viewModel.modeToggles) {
                                viewModel.desiredAudioConfig.latencyTunerStateId = it
                            }
                        }
                    )
                    viewModel.modeToggles[i] = option
                    latencyTunerStatesList.add(option)
                }
                audioDeviceList.addAll(latencyTunerStatesList)

                val channelCountList = mutableListOf<CarouselItem>()
                // The header becomes "Audio API (AAudio Recommended/Supported For This Device)";
                // on a device without AAudio it reads "(AAudio *NOT* Recommended/Supported For
                // This Device)".
                val audioModeStringBuilder = StringBuilder().append("(AAudio ")
                if (!viewModel.isDeviceAAudioCapable) {
                    audioModeStringBuilder.append("*NOT* ")
                }
                audioModeStringBuilder.append("Recommended/Supported For This Device)")
                val audioModeInfo = InfoItem(
                    "Audio API $audioModeStringBuilder"
                )
                channelCountList.add(audioModeInfo)
                // Comparing with true turns a null config value into false, so the toggle starts
                // unchecked when the setting is unset.
                val forceOpenSlEsOnBT = engine.currentConfig.forceOpenSlEsOnBT == true
                val forceEsOnBtOption = ToggleItem(
                    "Force OpenSLES when on BT",
                    forceOpenSlEsOnBT,
                    { on ->
                        viewModel.desiredAudioConfig.forceOpenSlEsOnBT = on
                        viewModel.updateApplyState()
                    }
                )
                channelCountList.add(forceEsOnBtOption)
                // One toggle per AudioApi, checked against the engine's current audioApiId and
                // stored in channelCountToggles by id.
                for (e in AudioApi.values()) {
                    val i = e.id
                    val isChecked = engine.currentConfig.audioApiId?.let { id -> i == id } ?: false
                    val option = ToggleItem(
                        e.name,
                        isChecked,
                        PlaygroundCallback(viewModel, i, 0)
                    )
                    viewModel.channelCountToggles[i] = option
                    channelCountList.add(option)
                }
                audioDeviceList.addAll(channelCountList)

                val latencyOptionsList = mutableListOf<CarouselItem>()
                latencyOptionsList.add(InfoItem("Input Preset"))
                for (e in AudioMode.values()) {
                    val i = e.id
                    // Unlike the other groups, the input preset is read from desiredAudioConfig,
                    // not engine.currentConfig. A null config or null preset id leaves every
                    // preset unchecked.
                    val isChecked = viewModel.desiredAudioConfig.inputPresetId?.let { id -> i == id } ?: false
                    val option = ToggleItem(
                        e.name,
                        isChecked,
                        DeviceMapToggleHandler(viewModel, i)
                    )
                    viewModel.latencyToggles[i] = option
                    latencyOptionsList.add(option)
                }
                audioDeviceList.addAll(latencyOptionsList)

                // Performance Mode
                val performanceModeOptions = mutableListOf<CarouselItem>()
                performanceModeOptions.add(InfoItem("Performance Mode"))
                // One toggle per PerformanceMode, checked against the engine's performanceModeId
                // and stored in blockSizeToggles by id.
                for (e in PerformanceMode.values()) {
                    val i = e.id
                    val isChecked = engine.currentConfig.performanceModeId?.let { id -> id == i } ?: false
                    val option = ToggleItem(
                        e.name,
                        isChecked,
                        ApplyFlagLambda(viewModel, i)
                    )
                    viewModel.blockSizeToggles[i] = option
                    performanceModeOptions.add(option)
                }

                audioDeviceList.addAll(performanceModeOptions)
                sessionOptionsList.addAll(audioDeviceList)

                // Add audio setup options
                val audioSetupList = mutableListOf<CarouselItem>()
                audioSetupList.add(HeaderItem("Audio IO Settings"))
                // Each IO action receives an integer, the view model and the activity; the
                // integers are passed through unchanged.
                audioSetupList.add(ActionItem("Start") {
                    viewModel.showToast(outer, { engine.start().isSuccess }, "startAudioIo")
                })
                audioSetupList.add(ActionItem("Stop", PlaygroundControlUpdater(0, viewModel, outer)))
                audioSetupList.add(ActionItem("Open") {
                    viewModel.showToast(outer, { engine.openAudioIo(AudioCommand.OpenAudioIo).isSuccess }, "openAudioIo")
                })
                audioSetupList.add(ActionItem("Close") {
                    viewModel.showToast(outer, { engine.sendCommand(AudioCommand.CloseAudioIo).first.isSuccess }, "closeAudioIo")
                })
                sessionOptionsList.addAll(audioSetupList)

                // Engine initialization happens here, before the latency queries and the loadAsset
                // calls further down. Moving those sections above this line changes the order in
                // which the engine is touched.
                engine.initialize(outer, packagePath)

                // Add latency table
                val latencyReadingList = mutableListOf<CarouselItem>()
                latencyReadingList.add(HeaderItem("Audio Path Latency Attributes"))
                // These are null on the permission-grant path, because onCreate returned before
                // assigning them; in that case they are simply left out of the table.
                viewModel.lowLatencyInfo?.let {
                    latencyReadingList.add(it)
                }
                viewModel.proAudioInfo?.let {
                    latencyReadingList.add(it)
                }

                // This toggle always starts unchecked, whatever state was used before.
                latencyReadingList.add(
                    ToggleItem(
                        "Calibrate With White Noise",
                        false,
                        SourceTypeSelector(viewModel)
                    )
                )
                latencyReadingList.add(ActionItem("Calibrate Total Latency", CalibrationStarter(viewModel, outer)))

                // Wired
                val wiredReading = AudioEngine.getTotalLatency(false)
                val wiredReadingItem = LatencyItem(
                    title = "Wired Headset Total Latency [ms]",
                    max = 1500.0f,
                    value = wiredReading,
                    callback = LessonCallbacks(viewModel, 8)
                )
                latencyReadingList.add(wiredReadingItem)
                // The total-latency items are kept on the view model, so the same instances shown
                // in the list can be reached outside this method.
                viewModel.wiredLatencyItem = wiredReadingItem

                val wiredOutputLatency = AudioEngine.getOutputLatency(false)
                latencyReadingList.add(
                    LatencyItem(
                        "Wired Headset Output Latency [ms]",
                        1000.0f,
                        wiredOutputLatency,
                        { engine.setOutputLatency(it, false) }
                    )
                )

                // Bluetooth
                val bluetoothReading = AudioEngine.getTotalLatency(true)
                val bluetoothReadingItem = LatencyItem(
                    title = "Bluetooth Headset Total Latency [ms]",
                    max = 2000.0f,
                    value = bluetoothReading,
                    callback = CallbackDispatcher(viewModel, 6)
                )
                latencyReadingList.add(bluetoothReadingItem)
                viewModel.bluetoothLatencyItem = bluetoothReadingItem

                val bluetoothOutputLatency = AudioEngine.getOutputLatency(true)
                latencyReadingList.add(
                    LatencyItem(
                        "Bluetooth Headset Output Latency [ms]",
                        1500.0f,
                        bluetoothOutputLatency,
                        { engine.setOutputLatency(it, true) }
                    )
                )
                sessionOptionsList.addAll(latencyReadingList)

                // Add spectrum viewer options
                val spectrumViewerOptions = mutableListOf<CarouselItem>()
                spectrumViewerOptions.add(HeaderItem("Spectrum Viewer"))
                spectrumViewerOptions
                    .add(ActionItem("Open") {
                        // Posting through intentEvents leaves starting the activity to its observer.
                        viewModel.intentEvents.setValue(
                            Intent("action.spectrumtest.open").setPackage(MyApp.getInstance().packageName)
                        )
                    })
                sessionOptionsList.addAll(spectrumViewerOptions)

                // Add pitch detection options
                val audioChartList = mutableListOf<CarouselItem>()
                audioChartList.add(HeaderItem("Pitch Detection"))
                audioChartList.add(ActionItem("View Graphs") { viewModel.intentEvents.setValue(testActivityIntent("pitch.PitchTestActivity")) })
                sessionOptionsList.addAll(audioChartList)

                // Add onset detection options
                val onsetDetectionList = mutableListOf<CarouselItem>()
                onsetDetectionList.add(HeaderItem("Onset Detection"))
                onsetDetectionList.add(
                    ActionItem("View Onset Function") { viewModel.intentEvents.setValue(testActivityIntent("onset.OnsetTestActivity")) }
                )
                sessionOptionsList.addAll(onsetDetectionList)

                val chordDetectionList = mutableListOf<CarouselItem>()
                chordDetectionList.add(HeaderItem("Chord Detection Settings"))
                chordDetectionList.add(
                    ActionItem("View Pitch Class Profile") { viewModel.intentEvents.setValue(testActivityIntent("chord.ChordTestActivity")) }
                )
                sessionOptionsList.addAll(chordDetectionList)

                val samplingRateList = mutableListOf<CarouselItem>()
                samplingRateList.add(HeaderItem("Sample Rate Setting"))
                // The sample-rate item starts with no text and is kept as sampleRateItem so it can
                // be reached after the list is built.
                samplingRateList.add(InfoItem("").also {
                    viewModel.sampleRateItem = it
                })
                samplingRateList.add(ActionItem("48000 kHz") {
                    engine.sendCommand(AudioCommand.SetSampleRate(48000, "setSampleRate"))
                    viewModel.updateSampleRateInfo()
                })
                samplingRateList.add(ActionItem("44100 kHz") {
                    engine.sendCommand(AudioCommand.SetSampleRate(44100, "setSampleRate"))
                    viewModel.updateSampleRateInfo()
                })
                sessionOptionsList.addAll(samplingRateList)

                val routeDeviceStatusList = mutableListOf<CarouselItem>()
                routeDeviceStatusList.add(HeaderItem("Route change and audio device Detection"))
                val appSettings: RouteMonitor = viewModel.appSettings
                // The route description is computed once, at build time; both this InfoItem and
                // the action label below show the route selected at that moment.
                val rDescription = "route detected (new) = " + appSettings.describeRoute(appSettings.selectedRoute)
                val latencyInfoItem = InfoItem(rDescription)
                routeDeviceStatusList.add(latencyInfoItem)
                viewModel.latencyInfoItem = latencyInfoItem

                routeDeviceStatusList.add(ActionItem("getRoute (new): " + appSettings.describeRoute(appSettings.selectedRoute),
                        RouteLogger(viewModel)
                    ))

                sessionOptionsList.addAll(routeDeviceStatusList)

                // The finished list is published in a single assignment, replacing whatever
                // inputDevices held before.
                inputDevices.value = sessionOptionsList

                val trackOptions = mutableListOf<CarouselItem>()

                // The note-set sampler actions that followed the girth track here are left out: the
                // note sets they play (tracks.NoteSetA/NoteSetB) are not in the sources.
                val samplerTracks = viewModel.loadGirthTrack(reso, packageName, packagePath)
                trackOptions.addAll(samplerTracks)

                outputDevices.value = trackOptions
            }

            // Runs last, after either branch has finished building and publishing its lists.
            AudioEngine.refresh(engine)
        }
    }

    /**
     * An explicit intent for one of the playground's test screens under
     * com.lorsaria.amped.audioplayground, named by its subpackage and class.
     */
    private fun testActivityIntent(name: String): Intent =
        Intent().setClassName(this, "com.lorsaria.amped.audioplayground.$name")
}
