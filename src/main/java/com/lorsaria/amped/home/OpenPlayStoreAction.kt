/*
 * Opens the app's store listing from the settings dialog and then closes the home activity. It
 * first starts a view intent for the url_play_store_app string formatted with the package name. If
 * no activity can handle that, it retries with the url_play_store_web string. The dialog and text
 * view arguments are not used.
 */
package com.lorsaria.amped.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.lorsaria.amped.R
import app.campaign.ui.SettingsDialogFragment

class OpenPlayStoreAction(
    private val activity: HomeActivity
) : (SettingsDialogFragment, TextView) -> Unit {
    override fun invoke(settingsDialog: SettingsDialogFragment, view: TextView) {
        try {
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        activity.resources.getString(
                            R.string.url_play_store_app,
                            activity.packageName
                        )
                    )
                )
            )
        } catch (_: ActivityNotFoundException) {
            // Reached only when the first intent finds no handler; an exception thrown by this
            // second launch is not caught here.
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        activity.resources.getString(
                            R.string.url_play_store_web,
                            activity.packageName
                        )
                    )
                )
            )
        }
        // Runs after whichever launch succeeded, so the home activity closes once the store is
        // opened.
        activity.finish()
    }
}
