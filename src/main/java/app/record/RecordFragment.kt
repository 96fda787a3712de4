/*
 * Shows a two-button record screen: the first button turns recording off or explains it, and the
 * second asks for microphone access before starting calibration. The shouldRecord flag mirrors the
 * SHOULD_RECORD preference; it is read at construction, read again on every resume, and cleared by
 * the info listener and by reset. The binding exists only between onCreateView and onDestroyView,
 * so every method that touches it, updateRecordButtonText included, must run inside that window.
 */
package app.record

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.ui.UploadDialogFragment
import app.playground.AudioPreferences
import app.ui.binding.ButtonBarBinding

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
        binding.secondButton.setOnClickListener(
            RecordScreenClickListener(0, this)
        )
        this.binding!!.firstButton.setOnClickListener(
            RecordInfoClickListener(0, this)
        )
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
}
