/*
 * Takes a SettingsDialogFragment and a TextView, dismisses the dialog, and only then runs
 * onConfirm.
 */
package app.home.ui2

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal class DialogConfirmAction(
    private val onConfirm: () -> Unit,
) : (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(dialog: SettingsDialogFragment, btn: TextView) {
        dialog.dismiss()
        onConfirm.invoke()
    }
}
