/*
 * Back handler whose behaviour depends on the current route.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

class BackClickAction(
  private val route: NavigationRoute,
  private val activity: HomeActivity,
  private val navController: NavHostController
) :  () -> Unit {

  override fun invoke() {
    // On SongsDetail, the whole activity finishes if afterChapter is set. Otherwise favorites are
    // synced and the back stack is popped.
    if (route == NavigationRoute.SongsDetail.INSTANCE) {
      if (activity.afterChapter != null) {
        activity.finish()
      } else {
        activity.communityViewModel.syncFavorites()
        navController.navigateUp()
      }
    } else {
      // SearchSongs also syncs favorites before popping. Every other route only pops.
      if (route == NavigationRoute.SearchSongs.INSTANCE) {
        activity.communityViewModel.syncFavorites()
      }
      navController.navigateUp()
    }
  }
}
