/*
 * Dialog button handler that calls finishSetup on the lesson fragment first and then dismisses the
 * dialog, ignoring the clicked TextView.
 */
package app.lesson2

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal class StopRecordingDialogAction(
    private val fragment: LessonFragment,
) : (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(
        dialog: SettingsDialogFragment,
        button: TextView,
    ) {
        fragment.finishSetup()
        dialog.dismiss()
    }
}
