/*
 * A dialog button handler that routes a microphone permission request through the host
 * BaseActivity.
 */
package app.lesson2

import android.Manifest
import android.widget.TextView
import permissions.PermissionHandler as MultiActionCallback
import app.audio.ui.BaseActivity
import app.campaign.ui.SettingsDialogFragment

/** Requests the RECORD_AUDIO permission, then dismisses the dialog. */
internal class RecordPermissionDialogAction(
    private val fragment: LessonFragment,
    private val calibrate: Boolean,
) : (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(
        dialog: SettingsDialogFragment,
        button: TextView,
    ) {
        // Throws if the fragment's host activity is not a BaseActivity.
        val activity = fragment.requireActivity() as BaseActivity
        // Two callbacks are passed along: MultiActionCallback with kind 3, and the calibration
        // launcher carrying this handler's calibrate flag.
        activity.requestPermission(
            Manifest.permission.RECORD_AUDIO,
            MultiActionCallback(fragment, 3),
            CalibrationIntentAction(fragment, calibrate),
        )
        // Dismissal comes after the request is issued, so the dialog closes whatever the
        // permission outcome.
        dialog.dismiss()
    }
}
