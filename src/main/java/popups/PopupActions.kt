/*
 * Negative button of LearnFragment's dialogs: type 1 (the "go to intro first" dialog) closes the
 * dialog and leaves the learn path as it is.
 */
package popups

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.campaign.ui.SettingsDialogFragment

class PopupActions(val fragment: Fragment, val type: Int) : (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(dialog: SettingsDialogFragment, view: TextView) {
        dialog.dismiss()
    }
}
