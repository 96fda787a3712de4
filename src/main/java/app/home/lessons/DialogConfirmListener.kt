/*
 * Dismisses the intro dialog, records through the view model that the intro was shown, and only
 * then runs the supplied continuation.
 */
package app.home.lessons

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

internal class DialogConfirmListener(
    private val fragment: LearnFragment,
    private val onConfirm: () -> Unit
) : (SettingsDialogFragment, TextView) -> Unit {
    override operator fun invoke(dialog: SettingsDialogFragment, view: TextView) {
        dialog.dismiss()
        fragment.viewModel.markIntroShown()
        onConfirm.invoke()
    }
}
