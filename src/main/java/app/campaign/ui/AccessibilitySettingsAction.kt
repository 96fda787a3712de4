/*
 * Opens the system accessibility settings screen when the fragment still has a context, then
 * always dismisses the dialog through its exit animation.
 */
package app.campaign.ui

import android.content.Intent
import android.provider.Settings
import android.widget.TextView

object AccessibilitySettingsAction : Function2<SettingsDialogFragment, TextView, Unit> {
    override fun invoke(dlg: SettingsDialogFragment, view: TextView) {
        val ctx = dlg.context
        if (ctx != null) {
            ctx.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
        dlg.dismiss()
    }
}
