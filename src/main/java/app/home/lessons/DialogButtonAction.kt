/*
 * Wraps a dialog button callback so the supplied action runs first and the dialog is dismissed
 * afterwards.
 */
package app.home.lessons

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal class DialogButtonAction(
    private val action: (SettingsDialogFragment, TextView) -> Unit
) : (SettingsDialogFragment, TextView) -> Unit {
    override operator fun invoke(dialog: SettingsDialogFragment, view: TextView) {
        action.invoke(dialog, view)
        dialog.dismiss()
    }
}
