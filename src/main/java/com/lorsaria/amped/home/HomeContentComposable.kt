/*
 * Renders the home guides destination. A one-shot effect checks a per-user preference and, while
 * that preference is true or unset, shows the first-time guide dialog. It then records a
 * Homescreen analytics event. Separately from the effect, GuidesScreen.renderGuides draws the
 * content on every composition, and choosing an episode navigates to its detail.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorsaria.amped.core.AppPreferences
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import androidx.compose.foundation.layout.PaddingValues
import app.home.ui2.DataFactory
import app.home.ui2.GuidesScreen
import app.telemetry.AnalyticsTracker
import qualatec.TvSeriesViewModel

class HomeContentComposable(
  private val activity: HomeActivity,
  private val navController: NavHostController,
  private val scaffoldState: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    it: NavBackStackEntry
  ) {
    // The constant key means the block starts once when this destination enters composition and is
    // not restarted on recomposition. Leaving the destination and coming back starts it again.
    LaunchedEffect(true) {
      val homeViewModel = activity.homeViewModel
      val appPrefs: AppPreferences = homeViewModel.getPreferenceManager()
      // The preference key prefix is the current value of appVersionLabel. The default of true
      // makes a missing key count as a first visit.
      val user = homeViewModel.userIdText
      // First-time guide dialog, shown while the per-user flag is still true
      if (appPrefs.appPrefs.getBoolean(
          user + "_firstTimeGuides",
          true
        )
      ) {
        FragmentNavigator.createFragmentIfMissing(
          activity.supportFragmentManager,
          DialogType.GUIDE_FIRST_TIME,
          DataFactory.instance
        )
      }

      // The event is tracked on every run of the effect, whether or not the dialog was shown.
      val params = HashMap<String?, String?>()
      params.put("Guides", "Guides")
      AnalyticsTracker.trackEvent(
        "Homescreen",
        params = params
      )
    }
    GuidesScreen.renderGuides(
      activity.profileViewModel.value,
      TvSeriesViewModel(),
      { data -> navController.navigateEpisodeDetail(data) },
      scaffoldState
    )
  }
}
