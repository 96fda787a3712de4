/*
 * Handles a dialog's negative button by only dismissing it; one shared object serves every dialog.
 */
package app.settings

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

object CancelAction : Function2<SettingsDialogFragment, TextView, Unit> {
    override fun invoke(dialog: SettingsDialogFragment, button: TextView) {
        dialog.dismiss()
    }
}
