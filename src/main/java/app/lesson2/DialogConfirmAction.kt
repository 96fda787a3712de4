/*
 * Adapts a no-argument confirm callback into a dialog button handler; the clicked TextView is
 * ignored.
 */
package app.lesson2

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

/** Dismisses the dialog, then runs the confirm callback. */
internal class DialogConfirmAction(
    private val onConfirm: () -> Unit,
) : (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(
        dialog: SettingsDialogFragment,
        button: TextView,
    ) {
        // The dialog is closed before the callback runs, so the callback never sees it still
        // showing.
        dialog.dismiss()
        onConfirm.invoke()
    }
}
