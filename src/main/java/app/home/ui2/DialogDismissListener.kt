/*
 * The TextView argument is ignored, so this listener behaves the same whichever view triggers it.
 */
package app.home.ui2

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

/** Wraps the dismissal behavior of a dialog and invokes [onConfirm] after dismissing the dialog. */
class DialogDismissListener(private val onConfirm: Function0<Unit>) :
  Function2<SettingsDialogFragment, TextView, Unit> {

  override fun invoke(dialog: SettingsDialogFragment, view: TextView) {
    // The dialog is dismissed before onConfirm runs, so onConfirm never runs against a dialog
    // still showing.
    dialog.dismiss()
    onConfirm()
  }
}
