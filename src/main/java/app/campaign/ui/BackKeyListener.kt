/*
 * Closes the owning settings dialog through its animated dismiss when the back key is released.
 */
package app.campaign.ui

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(val fragment: SettingsDialogFragment) : DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // Only the release is handled, so one press dismisses once, and returning true consumes
        // it.
        if (event.action != KeyEvent.ACTION_UP) return false
        this.fragment.dismiss()
        return true
    }
}
