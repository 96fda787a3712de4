/*
 * Action of the Songs route: opens the song search ("searchSongs").
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

object SearchSongsClickHandler : (NavHostController) -> Unit {
  override fun invoke(navController: NavHostController) {
    navController.navigate(NavigationRoute.SearchSongs.INSTANCE.name)
  }
}
