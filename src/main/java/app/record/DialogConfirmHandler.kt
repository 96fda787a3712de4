/*
 * Adapts a no-argument callback into a two-argument dialog button handler that runs a dialog step
 * first and then the callback, ignoring the text view.
 */
package app.record

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

class DialogConfirmHandler(val onConfirm: Function0<Unit>) : Function2<SettingsDialogFragment, TextView, Unit> {

    override fun invoke(dialog: SettingsDialogFragment, textView: TextView) {
        dialog.U()
        onConfirm.invoke()
    }
}
