/*
 * The home top bar's metronome click, written from its callers (HomeContentLambda,
 * HomeBottomBarLambda): logs and tracks the click like the other top-bar buttons, then starts
 * MetronomeActivity, which the manifest declares without an intent action, by its class name.
 */
package com.lorsaria.amped.home

import android.content.Intent
import app.telemetry.AnalyticsTracker

class HomeMetronomeClickAction(private val activity: HomeActivity) : () -> Unit {
  override fun invoke() {
    AnalyticsTracker.log("From Home onClick Metronome")
    AnalyticsTracker.trackEvent("HomeOnClickMetronome")
    activity.startActivity(Intent().setClassName(activity, "com.lorsaria.amped.metronome.MetronomeActivity"))
  }
}
