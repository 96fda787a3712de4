/*
 * Metronome screen that loads the click sounds into an audio engine, starts that engine, and
 * drives playback from the view model's isPlaying LiveData. The engine is created lazily and
 * handed to MetronomeViewModel through a factory. The touch listeners reach the view model and the
 * repeat timers through this fragment. onCreateView must run before onViewCreated, because
 * onViewCreated dereferences the binding.
 */
package app.metronome.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.ui.LowLatencyFragment
import app.imageloading.UiUtils
import app.metronome.MetronomeViewModel
import com.lorsaria.amped.audioengine.engine.OperationalMode as EngineMode
import app.playground.NoOpConsumer
import app.telemetry.AnalyticsTracker
import app.ui.binding.BaseListBinding
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.AudioEngineError
import app.metronome.MetronomeStartCoroutine
import app.metronome.start
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Timer

class MetronomeFragment : LowLatencyFragment() {
    /**
     * Created on first access from the fragment's sample rate and input device id, in playback
     * mode.
     */
    private val audioEngine: AudioEngine by lazy {
        AudioEngine.create(getSampleRate(), getBufferSize(), EngineMode.PLAYBACK, getInputDeviceId())
    }
    /**
     * The factory is used only when the fragment's view model store holds no MetronomeViewModel
     * yet.
     */
    val viewModel: MetronomeViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory { initializer { MetronomeViewModel(audioEngine) } }
        )[MetronomeViewModel::class]
    }
    /**
     * Set and cancelled by the tempo touch listeners, one timer for each direction.
     */
    var upTimer: Timer? = null
    var downTimer: Timer? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var b: BaseListBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val packageResourcePath = requireActivity().packageResourcePath
        // The normal click sound is only loaded when the accent sound was found
        val accent = with(UiUtils) { "metronome_accent.wav".getAssetRange(context) }
        if (accent != null) {
            val engine = viewModel.audioEngine
            engine.loadSound("METRONOME_ACCENT_SOUND", accent.first, accent.second, packageResourcePath)
            val normal = with(UiUtils) { "metronome_normal.wav".getAssetRange(context) }
            if (normal != null) {
                engine.loadSound("METRONOME_NORMAL_SOUND", normal.first, normal.second, packageResourcePath)
            }
        }

        // Starting resets the error state, launches the tick coroutine, cancels any previous play
        // job and swaps in a no-op consumer, and only then launches the start coroutine and sends
        // the play command. Stopping cancels both jobs, clears the current beat, zeroes both
        // indices and pauses output.
        viewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying) {
                viewModel.audioEngine.errorState.value = AudioEngineError.OK
                viewModel.tickJob = viewModel.viewModelScope.async { viewModel.start(this) }
                viewModel.playJob?.cancel()
                viewModel.audioEngine.setConsumer(NoOpConsumer)
                viewModel.viewModelScope.launch { MetronomeStartCoroutine(viewModel)(this) }
                viewModel.audioEngine.sendCommand(AudioCommand.PlayOutputAudio)
            } else {
                viewModel.tickJob?.cancel()
                viewModel.playJob?.cancel()
                viewModel.currentBeat?.isSelected?.postValue(false)
                viewModel.currentBeat = null
                viewModel.subBeatIndex = 0
                viewModel.beatIndex = 0
                viewModel.audioEngine.sendCommand(AudioCommand.PauseOutputAudio)
            }
        }

        // The engine is started after the sounds are loaded and the observer is registered.
        AudioEngine.start(viewModel.audioEngine)
        AnalyticsTracker.analytics?.setCurrentScreen(requireActivity(), "Metronome", null)
        // Code 0 makes the click finish the hosting activity; headerText raises the tempo while
        // held and firstContainer lowers it.
        b!!.thirdIcon.setOnClickListener(FragmentClickListener(this, 0))
        b!!.headerText.setOnTouchListener(TempoUpTouchListener(this))
        b!!.firstContainer.setOnTouchListener(TempoDownTouchListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and the view lifecycle owner so its expressions can
        // observe LiveData.
        val binding = BaseListBinding.inflate(inflater, container, false).apply {
            setFilter(this@MetronomeFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            setViewLifecycleOwner(viewLifecycleOwner)
            setAdapter(GridLayoutManager(requireContext(), 1))
        }
        b = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to destroyed views.
        b = null
    }

    override fun onPause() {
        // isPlaying is passed false before super.onPause runs.
        viewModel.isPlaying.value = false
        super.onPause()
    }
}
