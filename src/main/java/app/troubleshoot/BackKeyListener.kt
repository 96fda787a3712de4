/*
 * Dismisses the dialog when Back is released and consumes that event. Back key-down and every
 * other key return false, so default handling runs.
 */
package app.troubleshoot

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val dialog: TroubleshootDialogFragment) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            this.dialog.dismiss()
            return true
        }
        return false
    }
}
