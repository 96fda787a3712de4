/*
 * Dialog button callback that dismisses the settings dialog, then finishes the splash activity,
 * ending the app's launch.
 */
package com.lorsaria.amped.splash

import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment

class DismissAndFinish(private val activity: SplashActivity): (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(dialog: SettingsDialogFragment, textView: TextView) {
        dialog.dismiss()
        activity.finish()
    }
}
