/*
 * Dialog button handler that only dismisses the dialog and ignores the TextView, for buttons that
 * need no further action.
 */
package app.settings.account

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal object DismissDialogAction  : Function2<SettingsDialogFragment, TextView, Unit>{
    override fun invoke(dialog: SettingsDialogFragment, textView: TextView) {
        dialog.dismiss()
    }

}
