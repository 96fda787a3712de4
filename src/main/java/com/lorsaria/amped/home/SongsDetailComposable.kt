/*
 * Renders the song-detail destination. It reads the "id" argument, logs it, and hands it to
 * showHomeItem along with two callbacks: one opens a chosen song through the activity with the
 * "SongsDetail" source and onComplete, and the other navigates to a bundle detail.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.PaddingValues
import app.home.ui.showHomeItem
import logging.Logger

class SongsDetailComposable(
  private val onComplete: () -> Unit,
  private val activity: HomeActivity,
  private val navController: NavHostController,
  private val scaffoldState: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

  @Composable
  override operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
    // The id is read from the entry passed in. If its arguments or the "id" key is missing, the
    // id is empty.
    val id = it.arguments?.getString("id") ?: ""
    Logger.appLogger.debug("call songs detail view $id")
    showHomeItem(
      scaffoldState,
      { item -> activity.communityViewModel.findSong(item)?.let { activity.openVeldeVia(it, "SongsDetail", onComplete) } },
      id,
      navController::navigateToSongsBundleDetail,
      activity.communityViewModel
    )
  }
}
