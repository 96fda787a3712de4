/*
 * Runs the recording step of calibration and then opens the result screen. When the view is
 * created, it configures the audio engine held by the activity-scoped view model for the current
 * route and initializes it. It then opens an output file in the app's files directory and starts
 * recording into it. After that it collects the view model's latency flow while the view is at
 * least STARTED. For each pair emitted, it builds a CalibrationResult and adds a
 * CalibrationResultFragment carrying it to the calibration container. The binding exists only from
 * onCreateView until onDestroyView.
 */
package app.calibration2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.calibration.CalibrationResult
import app.ui.binding.MaterialButtonLayoutBinding
import java.io.File
import kotlinx.coroutines.launch
import logging.Logger
import app.media.RouteMonitor
import app.media.isLowLatency
import app.playground.NoOpConsumer
import app.result.ResultOptionClickListener
import app.audio.ui.LowLatencyFragment

class CalibrationProcessFragment: LowLatencyFragment() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView; onViewCreated
     * dereferences it with !!, so it must not run outside that window.
     */
    private var binding: MaterialButtonLayoutBinding? = null

    /**
     * Scoped to the activity, so this fragment and CalibrationResultFragment share one instance,
     * including its audio engine, output file and latency flow.
     */
    val viewModel: CalibrationViewModel by lazy {
        ViewModelProvider(requireActivity())[CalibrationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558503, container, false)
        // Every required child view must exist; the id of the first missing one is reported
        var missingId = 2131362003
        // Before each lookup, missingId is set to the id about to be checked, so when a lookup
        // returns null the exception below names exactly that view.
        val toggleButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362003)
        if (toggleButton != null) {
            missingId = 2131362004
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362004) != null) {
                missingId = 2131362005
                if (ViewBindings.findChildViewById<TextView>(view, 2131362005) != null) {
                    missingId = 2131362006
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362006) != null) {
                        missingId = 2131362429
                        if (ViewBindings.findChildViewById<Guideline>(view, 2131362429) != null) {
                            missingId = 2131362449
                            if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362449) != null) {
                                missingId = 2131362686
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362686) != null) {
                                    missingId = 2131362769
                                    if (ViewBindings.findChildViewById<Guideline>(view, 2131362769) != null) {
                                        // Only the root and the toggle button are kept; the other
                                        // views are checked for presence only. The cast throws if
                                        // the layout's root is not a ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = MaterialButtonLayoutBinding(root, toggleButton)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val audioEngine = viewModel.audioEngine
        // checkNotNull throws IllegalStateException if RouteMonitor.instance is unset; the latency
        // mode is taken from the selected route and set before initialize is called.
        audioEngine.lowLatency = checkNotNull(RouteMonitor.instance).selectedRoute.isLowLatency()
        audioEngine.setConsumer(NoOpConsumer)
        audioEngine.initialize(context, context.packageResourcePath)

        // The file is also stored on the shared view model.
        val outputFile = File(context.filesDir, viewModel.fileName)
        viewModel.outputFile = outputFile
        // A null descriptor only logs a warning: recording is not started, but the click listener
        // and the flow collection below are still set up.
        val descriptor = context.contentResolver.openFileDescriptor(Uri.fromFile(outputFile), "rw")
        if (descriptor != null) {
            // detachFd hands the raw descriptor to the engine, and the ParcelFileDescriptor gives
            // up ownership of it.
            audioEngine.startRecording(descriptor.detachFd(), outputFile.absolutePath, AudioEngine.Instrument.GUITAR)
            Logger.instance.info("Writing ${viewModel.fileName} to disk")
        } else {
            Logger.instance.warn("Couldn't get file descriptor!")
        }


        binding!!.apply {
            toggleButton.setOnClickListener(ResultOptionClickListener(this@CalibrationProcessFragment, 1))
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it when the view returns; the view lifecycle scope ends collection with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.latencyFlow.collect {
                        // The first item of the pair is passed as the start measurement, and the
                        // second is converted to Float as the calibration mean.
                        val startMeasured = it.first
                        val calibrationMean = it.second.toFloat()
                        Logger.instance.info("Process: calibration result observed $startMeasured $calibrationMean")
                        val calibrationResult = CalibrationResult(startMeasured, calibrationMean)
                        // Uses add rather than replace, so this fragment stays underneath. Every
                        // value collected adds one more result fragment.
                        requireActivity().supportFragmentManager.commit {
                            CalibrationResultFragment().also { rxFrag ->
                                rxFrag.arguments = Bundle().also { bundle ->
                                    bundle.putParcelable("CalibrationResult", calibrationResult)
                                }
                                add(R.id.calibration_2_container, rxFrag)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Dropping the binding after super releases the view references once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
