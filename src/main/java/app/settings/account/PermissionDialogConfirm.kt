/*
 * Handles the positive button by dismissing the dialog first and then running the wrapped action;
 * the TextView argument is ignored.
 */
package app.settings.account

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal class PermissionDialogConfirm(private val actionDelegate: Function0<Unit>): Function2<SettingsDialogFragment, TextView, Unit>{
    override fun invoke(dialog: SettingsDialogFragment, textView: TextView) {
        dialog.dismiss()
        actionDelegate.invoke()
    }

}
