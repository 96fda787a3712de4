/*
 * Click listener that dismisses the troubleshooting dialog for type 0. For any other type it
 * passes the settings dialog and its negative button to positiveCallback, dismissing only when no
 * callback is set.
 */
package app.troubleshoot

import android.view.View
import app.binding.PlayerDialogFragment
import app.campaign.ui.SettingsDialogFragment

class DismissClickListener(
    private val owner: PlayerDialogFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (owner as TroubleshootDialogFragment).dialog?.dismiss()
            }

            else -> {
                val fragment = owner as SettingsDialogFragment
                fragment.positiveCallback?.let { it(fragment, fragment.binding!!.titleText) }
                    ?: fragment.dismiss()
            }
        }
    }
}
