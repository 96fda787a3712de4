/*
 * Handles the audio dialog's positive button by asking the settings view model to show audio
 * settings, then dismissing the dialog.
 */
package app.settings

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

class ConfirmAction (val fragment: SettingsFragment2): Function2<SettingsDialogFragment, TextView, Unit> {
    override fun invoke(dialog: SettingsDialogFragment, button: TextView) {
        fragment.viewModel.showAudioSettings()
        dialog.dismiss()
    }

}
