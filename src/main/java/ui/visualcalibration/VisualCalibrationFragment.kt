/*
 * Runs the visual calibration screen: a circle slides across the layout for half of the view
 * model's cycle, the calibration sound is loaded into the audio engine, and each change of the
 * playback offset restarts the slide. The binding lives from onCreateView to onDestroyView, so
 * every binding!! use must fall inside that window. onViewCreated loads the sound and wires the
 * listeners, onStart begins the first slide, and onPause cancels any running one.
 */
package ui.visualcalibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.LowLatencyFragment
import app.ui.binding.SeekBarBaseBinding
import app.campaign.ui.SettingsDialogFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.navigation.data.CalibrationData
import app.imageloading.UiUtils
import com.lorsaria.amped.audioengine.engine.OperationalMode
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.viewModelScope
import factories.ViewModelFactory

class VisualCalibrationFragment : LowLatencyFragment() {

    /**
     * Built on first use, which is the binding setup in onCreateView. The factory runs only when
     * the fragment's ViewModelStore holds no instance, so one engine serves the whole store
     * lifetime. The Bluetooth flag from the arguments picks the view model's latency level.
     */
    private val viewModel: VisualCalibrationViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactory {
            VisualCalibrationViewModel(
                AudioEngine.create(getSampleRate(), getBufferSize(), OperationalMode.PLAYBACK,
                    getInputDeviceId()), calibrationData.value.isBluetoothMode)
        })[VisualCalibrationViewModel::class.java]
    }

    private var binding: SeekBarBaseBinding? = null

    object DismissDialogAction: Function2<SettingsDialogFragment, TextView, Unit>{
        override fun invoke(dialog: SettingsDialogFragment, button: TextView) {
            dialog.dismiss()
        }
    }

    private val infoDialog: SettingsDialogFragment = SettingsDialogFragment().apply {
        setTitleRes(R.drawable.l_calibration_v2)
        setIcon(R.string.md_print,false)
        setImageRes(R.string.calibration_dialog_text)
        setPositiveButton(R.string.ok, DismissDialogAction)
    }

    /**
     * Reading this throws if the fragment was created without a CalibrationData parcel under this
     * key.
     */
    private val calibrationData: Lazy<CalibrationData> = lazy {
        this.requireArguments().getParcelable<CalibrationData>("calibrationdata")
                ?: throw Exception("Calibration Data was not provided! Use the new Instance method!")
    }


    private var circleAnimator: ViewPropertyAnimator? = null
    /**
     * Left edge of the circle, recorded in onViewCreated. It stays 0F until that callback runs,
     * and each animation restarts from it.
     */
    private var circleStartX: Float = 0F

    override fun onStart() {
        super.onStart()
        // Start only once both circles have been laid out
        OneShotPreDrawListener.add(
            binding!!.imageTwo
        ) { OneShotPreDrawListener.add(binding!!.imageThree) { startCircleAnimation() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val audioEngine = viewModel.audioEngine
        val context = this.requireContext()
        val packageResourcePath = this.requireActivity().packageResourcePath
        val assetRange = with(UiUtils) { "calibration_sound.wav".getAssetRange(context) }
        // When the asset range is missing, the sound is never loaded.
        if (assetRange != null) {
            audioEngine.loadSound("CALIBRATION_SOUND",
                assetRange.first,
                assetRange.second,
                packageResourcePath)
        }

        // Closes calibration with RESULT_OK (-1) set first, so the calling activity receives it.
        // (This fragment's branch of the R8-merged RecordInfoClickListener, as a plain lambda.)
        binding!!.imageOne.setOnClickListener {
            requireActivity().setResult(-1)
            activity?.finish()
        }

        // Each new offset value restarts the slide from circleStartX.
        viewModel.lastPlaybackPosition.observe(viewLifecycleOwner, Observer {
            startCircleAnimation()

        })

        if(calibrationData.value.showDialog && savedInstanceState == null)
            infoDialog.show(childFragmentManager, "dialogtag")

        binding!!.controlLayout.setOnClickListener(HowToVideoClickListener(this))
        binding!!.imageTwo.let {
            v -> OneShotPreDrawListener.add(v) {circleStartX = v.x }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate<SeekBarBaseBinding>(inflater, R.layout.fragment_visual_calibration, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.playerViewModel = viewModel
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // onPause has already cancelled it; clearing both references stops use of views that are
        // being destroyed.
        circleAnimator = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        circleAnimator?.cancel()
        super.onPause()
    }

    fun startCircleAnimation() {
        // Cancelling first keeps only one animator running. The circle then jumps back to its
        // start and slides to the destination's x over 1900 ms, half of the 3800 ms cycle, at
        // constant speed.
        circleAnimator?.cancel()

        binding!!.imageTwo.x = circleStartX

        circleAnimator = binding!!.imageTwo.animate()
            .x(binding!!.imageThree.x)
            .setDuration(1900)
            .setInterpolator(LinearInterpolator())
            // The sound is queued as the slide starts; it plays when the circle reaches the
            // destination, shifted by the current offset.
            .withStartAction { viewModel.viewModelScope.enqueueSoundCoroutine(viewModel) }
            .withEndAction { slideCircleBack() }
        circleAnimator?.start()
    }

    private fun slideCircleBack() {
        // The second half of the 3800 ms cycle: the circle slides back to x = 0 over 1900 ms,
        // then the next slide starts.
        circleAnimator?.cancel()
        val animator = binding!!.imageTwo.animate().x(0.0f).setDuration(1900L)
            .setInterpolator(LinearInterpolator()).withEndAction { startCircleAnimation() }
        circleAnimator = animator
        animator.start()
    }
}
