/*
 * Shows a two-button record screen: the first button turns recording off or explains it, and the
 * second asks for microphone access before starting calibration. The shouldRecord flag mirrors the
 * SHOULD_RECORD preference; it is read at construction, read again on every resume, and cleared by
 * the first button and by reset. The binding exists only between onCreateView and onDestroyView,
 * so every method that touches it, updateRecordButtonText included, must run inside that window.
 * The record info dialog's button sets the flag.
 */
package app.record

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.ui.UploadDialogFragment
import app.playground.AudioPreferences
import app.audio.ui.BaseActivity
import app.campaign.ui.SettingsDialogFragment
import app.ui.binding.ButtonBarBinding
import com.lorsaria.amped.navigation.data.CalibrationData

class RecordFragment : UploadDialogFragment() {

    var binding: ButtonBarBinding? = null
    var shouldRecord: Boolean = false

    val preferences = AudioPreferences()

    init {
        val prefs = preferences.prefs
        shouldRecord = prefs?.getBoolean(
            "SHOULD_RECORD",
            false
        ) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.secondButton.setOnClickListener { requestCalibration() }
        this.binding!!.firstButton.setOnClickListener { onRecordButtonClick() }
    }

    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        // Portrait shows fifthView and hides fourthView; any other orientation, such as landscape,
        // swaps them.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val vmBinding = binding!!
            vmBinding.fifthView.visibility = View.VISIBLE
            vmBinding.fourthView.visibility = View.GONE
        } else {
            val vmBinding = binding!!
            vmBinding.fifthView.visibility = View.GONE
            vmBinding.fourthView.visibility = View.VISIBLE
        }
        // Reading again here picks up changes made while the fragment was paused; a null prefs
        // object reads as false.
        var shouldRecord = false
        val prefs = preferences.prefs
        if (prefs != null) {
            shouldRecord = prefs.getBoolean(
                "SHOULD_RECORD",
                false
            )
        }
        this.shouldRecord = shouldRecord

        updateRecordButtonText()
        // A stale recording is dropped once recording is switched off
        if (!this.shouldRecord) {
            val context = context
            if (context != null) {
                context.deleteFile("recording.wav")
            }
        }
    }

    override fun resetRecordingState() {
        super.resetRecordingState()
        // Only the in-memory flag is cleared; SHOULD_RECORD stays as stored, so the next onResume
        // restores the stored value.
        shouldRecord = false
        updateRecordButtonText()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ButtonBarBinding.inflate(
            inflater,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    fun updateRecordButtonText() {
        val stringRes = if (shouldRecord) 2131887156 else 2131887129
        val binding = binding!!
        val text = resources.getString(stringRes)
        binding.firstButton.setText(text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Asks for the microphone and then opens audio calibration. (The record screen's branch of the
     * R8-merged RecordScreenClickListener, written here as a plain method.)
     */
    private fun requestCalibration() {
        val calibrationData = CalibrationData(showDialog = true)
        val baseActivity = requireActivity() as BaseActivity
        // Once the microphone is granted, calibration opens with the intent the shared
        // CalibrationIntentFactory builds; a rationale goes straight on to the request.
        baseActivity.requestPermission(
            "android.permission.RECORD_AUDIO", { launch -> launch() },
            { startActivity(CalibrationIntentFactory.instance(calibrationData)) }
        )
    }

    /**
     * Turns recording off, or explains it when it is off and turns it on once the explanation is
     * confirmed. (The record screen's branch of the R8-merged RecordInfoClickListener, written here
     * as a plain method.)
     */
    private fun onRecordButtonClick() {
        // When recording is on, this click switches it off; when it is off, the click
        // shows the record info dialog and leaves the flag unchanged here.
        if (shouldRecord) {
            val prefs = preferences.prefs
            if (prefs != null) {
                val edit = prefs.edit()
                edit.putBoolean("SHOULD_RECORD", false)
                // commit writes synchronously, so the stored false is in place before
                // onResume next reads SHOULD_RECORD; if prefs is null the write is skipped
                // and only the in-memory flag changes.
                edit.commit()
            }
            shouldRecord = false
            updateRecordButtonText()
        } else {
            val settingsDialogFragment = SettingsDialogFragment()
            settingsDialogFragment.dismissable = true
            if (!settingsDialogFragment.isRemoving && settingsDialogFragment.isAdded) {
                settingsDialogFragment.viewModel.dismissable.value = true
            }
            settingsDialogFragment.setIcon(2131887140, false)
            settingsDialogFragment.setImageRes(2131887141)
            settingsDialogFragment.setTitleRes(2131231268)
            // Its button closes it and turns recording on. (The record screen's branch of the
            // R8-merged DialogActionListener, as a plain lambda.)
            settingsDialogFragment.setPositiveButton(2131886589) {
                dismiss()
                preferences.prefs?.edit()?.putBoolean("SHOULD_RECORD", true)?.commit()
                shouldRecord = true
                updateRecordButtonText()
            }
            val h = childFragmentManager
            // Shown on the fragment's child manager under the RECORD_INFO_DIALOG tag, so
            // the dialog belongs to this fragment rather than the activity.
            settingsDialogFragment.show(h, "RECORD_INFO_DIALOG")
        }
    }
}
