/*
 * Shows the outcome of a calibration run that arrives as a CalibrationResult in the fragment's
 * arguments. When the view is created, it marks calibration as completed in the audio engine
 * preferences. If a result is present, it picks success or error content and turns the support
 * email in the body text into a link. It also chooses which button gets which listener, reports
 * the success flag as the activity result, and clears the shared latency flow's replay cache.
 * navigateToFinish adds the finish fragment unless that fragment reports it is finished, then
 * tracks an analytics event.
 */
package app.calibration2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.lorsaria.amped.R
import com.lorsaria.amped.calibration.CalibrationResult
import app.imageloading.DialogType
import app.imageloading.UiUtils
import common.addFragmentIfAbsent
import databinding.CalibrationResultBinding
import app.lesson2.ClickDispatcher
import logging.Logger
import app.playground.AudioEnginePreferences
import app.playground.DeviceConfig
import app.result.DebugReportClickListener
import app.telemetry.AnalyticsEvent2
import app.telemetry.AnalyticsTracker
import app.audio.ui.UploadDialogFragment

/**
 * This fragment accepts a [CalibrationResult] as arguments to display dynamic calibration values.
 */
class CalibrationResultFragment : UploadDialogFragment(

) {

    private val pageTracker = CourseLevelsFragment()

    /**
     * A single instance is created per result fragment; navigateToFinish both checks it and
     * supplies it to the fragment manager.
     */
    private val finishCallback = AndroidCalibrationFragment()

    /**
     * Read once from arguments under the key the process fragment writes. requireArguments throws
     * if the fragment has no arguments, and a missing key yields null, which leaves the layout's
     * default content in place.
     */
    val calibrationResult: CalibrationResult? by lazy {
        requireArguments().getParcelable("CalibrationResult")
    }

    /**
     * The same activity-scoped instance the process fragment uses, so clearing the replay cache
     * here affects its collector.
     */
    val viewModel: CalibrationViewModel by lazy {
        ViewModelProvider(requireActivity())[CalibrationViewModel::class.java]
    }

    private var binding: CalibrationResultBinding? = null

    /**
     * Inserted into both the success and error body strings, and also used as the text that makes
     * up the link.
     */
    private val userEmail by lazy {
        getString(R.string.calibration_support_email)
    }

    val latencyMode = DeviceConfig.LATENCY_MEASUREMENT

    val gson = GsonBuilder().serializeNulls().create()

    /**
     * Returns early once finishCallback reports finished. Otherwise addFragmentIfAbsent is called
     * with DialogType.CALIBRATION_FINISH and a lambda that always supplies the same finishCallback
     * instance, and "AndroidCalibrationDone" is tracked.
     */
    fun navigateToFinish() {
        if (finishCallback.isFinished()){
            return
        }
        requireActivity().supportFragmentManager.addFragmentIfAbsent(
            DialogType.CALIBRATION_FINISH,
            null
        ) { finishCallback }
        AnalyticsEvent2.SONG_RESULT
        AnalyticsTracker.instance.trackEvent("AndroidCalibrationDone")
    }

    /**
     * Leaves calibration: finishes the hosting activity.
     */
    fun closeScreen() {
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558507, container, false)
        // Every required child view must exist; the id of the first missing one is reported
        var missingId = 2131362429
        if (ViewBindings.findChildViewById<Guideline>(view, 2131362429) != null) {
            missingId = 2131362756
            // As in the other fragments, missingId always holds the id of the lookup in progress,
            // so the exception reports the first absent view.
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362756)
            if (primaryButton != null) {
                missingId = 2131362759
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362759)
                if (imageView != null) {
                    missingId = 2131362761
                    val bodyText = ViewBindings.findChildViewById<TextView>(view, 2131362761)
                    if (bodyText != null) {
                        missingId = 2131362762
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362762)
                        if (titleText != null) {
                            missingId = 2131362763
                            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362763)
                            if (secondaryButton != null) {
                                missingId = 2131362769
                                if (ViewBindings.findChildViewById<Guideline>(view, 2131362769) != null) {
                                    // The cast throws if the layout's root is not a
                                    // ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    binding = CalibrationResultBinding(
                                        root, primaryButton, imageView, bodyText, titleText,
                                        secondaryButton
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = AudioEnginePreferences.prefs

        // Written before the result is checked, so it is recorded even when the arguments carry no
        // result or a failed one.
        prefs.edit {
            putBoolean("calibration_completed", true)
        }

        calibrationResult?.let {
            // Success text by default; the failure branch replaces it with the error text, and
            // both embed userEmail.
            var bodyText = getString(R.string.calibration_des_01, userEmail)
            val success = it.isSuccess

            // On failure, the image, title and both button labels are swapped for error and retry
            // content; on success, the layout's own content is kept.
            if (!success) {
                Logger.instance.info("get calibration arguments $it")
                binding!!.apply {
                    imageView.setImageResource(R.drawable.img_mikepause_03)
                    titleText.text = getString(R.string.calibration_err_title_01)
                    secondaryButton.text = getString(R.string.calibration_close_action)
                    primaryButton.text = getString(R.string.calibration_retry_action)
                    bodyText = getString(R.string.calibration_err_des_01, userEmail)
                }
            } else {
                // Only ever set to true here, so a later failed run does not clear an earlier
                // success.
                prefs.edit {
                    putBoolean("calibration_success", true)
                }
            }
            val currentBinding = binding!!
            requireContext().let { ctx ->
                UiUtils.makeLinkSpan(ctx, bodyText, userEmail, false).also {
                    currentBinding.bodyText.text = it
                    // LinkMovementMethod is required for taps on the link span to be handled.
                    binding!!.bodyText.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            // Roles of the two buttons depend on the outcome. On success, the layout's
            // secondaryButton gets ClickDispatcher and primaryButton gets
            // DebugReportClickListener. On failure, primaryButton, labelled retry, gets
            // ClickDispatcher, and secondaryButton, labelled close, gets DebugReportClickListener.
            val (primaryButton, secondaryButton) = if (success) {
                binding!!.secondaryButton to binding!!.primaryButton
            } else {
                binding!!.primaryButton to binding!!.secondaryButton
            }

            // RESULT_OK is set in both cases; the outcome travels only in the "success" extra.
            requireActivity().setResult(Activity.RESULT_OK, Intent().also { result ->
                result.putExtra("success", success)
            })

            primaryButton.setOnClickListener(ClickDispatcher(this, 2))
            secondaryButton.setOnClickListener(DebugReportClickListener(this, 1))


            // Clears the replayed value so that a collector resubscribing later, such as the
            // process fragment's after returning to STARTED, does not receive this result again
            // and add another result fragment.
            viewModel.latencyFlow.resetReplayCache()
        }
    }

    /**
     * Clears the binding after super so no views are held once the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
