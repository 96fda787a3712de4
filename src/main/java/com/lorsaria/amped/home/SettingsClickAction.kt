/*
 * Settings click handler: it tracks the click, then starts an activity from an implicit
 * "action.settings.open" Intent.
 */
package com.lorsaria.amped.home

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import app.telemetry.AnalyticsTracker

class SettingsClickAction(private val activity: HomeActivity) : () -> Unit {
  override fun invoke() {
    AnalyticsTracker.log("From Home onClick Settings menu")
    AnalyticsTracker.trackEvent("HomeOnClickSettings")
    val intent = Intent("action.settings.open")
    // setPackage makes the Intent resolve only inside this app's own package.
    intent.setPackage(MyApp.instance.packageName)
    activity.startActivity(intent)
  }
}
