/*
 * Shows the tuner as a Compose screen on a low-latency audio fragment and builds the tuner view
 * model from that fragment's audio settings. The view model is bound through TunerObserver on the
 * view lifecycle. Back presses and the screen's onChange callback both make the same choice: when
 * the SHOULD_RECORD preference is on, leaving instead writes debug files and passes them to
 * zipAndUpload.
 */
package app.tuner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.audio.ui.LowLatencyFragment
import app.audio.ui.UploadUtils
import app.imageloading.FileUtils
import app.media.RouteMonitor
import app.playground.DeviceConfig
import app.telemetry.AnalyticsTracker
import app.tuner2.TunerViewModel
import app.viewmodel.ProviderBuilder
import com.google.gson.GsonBuilder
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.core.MyApp

class TunerFragment : LowLatencyFragment() {

  companion object {
    /**
     * Reads the flag afresh from the app's private preference file on every call and returns false
     * when the key is absent.
     */
    fun isRecordingEnabled(): Boolean {
      val context = MyApp.AppAccessor.instance.applicationContext
      val sharedPref = context.getSharedPreferences(
        context.packageName + "_audio_preferences", Context.MODE_PRIVATE
      )
      return sharedPref?.getBoolean("SHOULD_RECORD", false) ?: false
    }
  }

  /**
   * Lazy, so sampleRate, bufferSize and inputDeviceId are read on first use and not at
   * construction. The fragment must be attached by then for requireContext. ViewModelProvider
   * keeps one instance per store, so the factory runs only when none exists yet.
   */
  private val viewModel: TunerViewModel by lazy {
    ViewModelProvider.create(
      this,
      ProviderBuilder(viewModelProvider = {
        TunerViewModel(
          requireContext(),
          sampleRate = getSampleRate(),
          bufferSize = getBufferSize(),
          inputDeviceId = getInputDeviceId(),
        )
      }),
      CreationExtras.Empty,
    )[TunerViewModel::class]
  }

  /**
   * serializeNulls keeps null metadata fields as explicit nulls in the exported JSON.
   */
  private val gson = GsonBuilder().serializeNulls().create()

  private val observer by lazy { TunerObserver(viewModel) }

  private val tunerMode = DeviceConfig.TUNER

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // viewLifecycleOwner ends every subscription when the view is destroyed, even if the fragment
    // itself lives on.
    observer.observe(viewLifecycleOwner)

    AnalyticsTracker.instance.trackEvent("tuner", Bundle().apply {
      putString("tuner_fragment", "start")
    })

    // Handle back press
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // With recording enabled, a back press only exports and never navigates. Otherwise the
          // callback disables itself before calling onBackPressed again, so the dispatcher passes
          // the press to the next handler instead of back here.
          if (isRecordingEnabled()) {
            exportDebugInfo()
          } else if (isEnabled) {
            isEnabled = false
            this@TunerFragment.activity?.onBackPressed()
          }
        }
      },
    )
  }

  private fun exportDebugInfo() {
    // Throws IllegalStateException when no route monitor instance exists, before any command is
    // sent.
    val routeMonitor = RouteMonitor.instance ?: error("Required value was null.")

    val context = requireContext()
    val audioEngine = viewModel.audioEngine.audioEngine

    // Stop any active recording
    audioEngine.sendCommand(AudioCommand.StopRecording)

    // recording.wav is always listed, while each JSON file joins only if writeDebugFile succeeds.
    val attachments =
      arrayListOf(FileUtils.getInternalFile(context, "recording.wav"))

    // Helper to write a JSON string to internal storage and add to attachments list
    fun writeDebugFile(txt: String, filename: String) {
      // The boolean result of writeTextFile decides whether the file is attached.
      if (FileUtils.writeTextFile(txt, context, filename) {}) {
        attachments.add(FileUtils.getInternalFile(context, filename))
      }
    }

    // -- Audio engine: debug info --
    audioEngine.queryJson(AudioCommand.FetchDebugInfo)?.let { writeDebugFile(it.toString(4), "audioengine_debug_info.json") }

    // -- Audio engine: profile info --
    audioEngine.queryJson(AudioCommand.FetchProfileInfo)?.let { writeDebugFile(it.toString(4), "audioengine_profile.json") }

    // -- Audio routing metadata --
    val sessionMetadata = UploadUtils.buildSessionMetadata(
      context,
      tunerMode,
      getSampleRate().toLong(),
    )
    // The serialized routing metadata goes into device_metadata.json.
    val json = gson.toJson(sessionMetadata).toString()
    writeDebugFile(json, "device_metadata.json")

    // Upload the collected files
    zipAndUpload(
      attachments,
      context,
      UploadUtils.buildSessionMetadata(context, tunerMode, getSampleRate().toLong()),
      {},
    )
    // The recording is reset only after zipAndUpload returns.
    resetRecordingState()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
    // The composition is disposed when the view tree's lifecycle is destroyed, so it lives as long
    // as the fragment's view.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      // onChange follows the back-press rule, except that without recording it finishes the whole
      // activity.
      TunerScreen(viewModel, showPermDialog = true, onExit = {
        if (isRecordingEnabled()) {
          exportDebugInfo()
        } else {
          requireActivity().finish()
        }
      })
    }
  }
}
