/*
 * Dismisses the given dialog before running the supplied callback; the clicked TextView is
 * ignored.
 */
package app.solberix

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

class ConfirmDialogAction(val callback: () -> Unit) : Function2<SettingsDialogFragment, TextView, Unit> {
    override fun invoke(dialog: SettingsDialogFragment, view: TextView) {
        dialog.dismiss()
        callback()
    }

}
