/*
 * A two-argument function that dismisses the given SettingsDialogFragment and ignores the
 * TextView. DISMISS_ACTION is a single shared instance, built with arity 2.
 */
package app.result

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment
import kotlin.jvm.internal.Lambda

class DismissDialogAction(arity: Int) : Lambda<Unit>(arity),
    Function2<SettingsDialogFragment, TextView, Unit> {

    override fun invoke(dialog: SettingsDialogFragment, button: TextView) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val DISMISS_ACTION = DismissDialogAction(2)
    }
}
