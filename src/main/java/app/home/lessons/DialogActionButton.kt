/*
 * Adapts a NextLessonAction to the dialog button signature: it runs the action, then dismisses the
 * dialog.
 */
package app.home.lessons

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal class DialogActionButton(
    private val callback: () -> Unit
) : (SettingsDialogFragment, TextView) -> Unit {
    override operator fun invoke(dialog: SettingsDialogFragment, view: TextView) {
        callback.invoke()
        dialog.dismiss()
    }
}
