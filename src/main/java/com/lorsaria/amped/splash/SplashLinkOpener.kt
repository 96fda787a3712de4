/*
 * Opens the app's store listing with the package name filled into the URL. It tries the store URL
 * first, falls back to the web URL when no activity can handle it, and then closes the splash
 * activity.
 */
package com.lorsaria.amped.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.campaign.ui.SettingsDialogFragment
import com.lorsaria.amped.R

class SplashLinkOpener(val activity: SplashActivity) : Function2<SettingsDialogFragment, TextView, Unit> {
    override fun invoke(dialog: SettingsDialogFragment, textView: TextView) {
        try {
            // The package name fills the string resource's format argument.
            val url = activity.resources.getString(R.string.play_store_url, activity.packageName)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app installed: fall back to the web listing
            val url = activity.resources.getString(R.string.play_store_web_url, activity.packageName)
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(webIntent)
        }
        // This is reached only if one of the two intents starts; a second
        // ActivityNotFoundException would skip it.
        activity.finish()
    }

}
