/*
 * Episodes menu click handler: it records the click in AnalyticsTracker, then navigates to the
 * "tab_episodes" route through navigateTo.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController
import app.home.ui2.navigateTo
import app.telemetry.AnalyticsTracker

class EpisodesMenuClickAction(
  private val navController: NavHostController
) :  () -> Unit {
  override fun invoke() {
    AnalyticsTracker.log("From Home onClick Episodes menu")
    AnalyticsTracker.trackEvent("HomeOnClickZenleNo")
    navigateTo(navController, "tab_episodes")
  }
}
