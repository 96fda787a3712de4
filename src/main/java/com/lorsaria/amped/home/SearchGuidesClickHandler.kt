/*
 * Action of the Guides route: opens the guide search ("searchGuides").
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

object SearchGuidesClickHandler : (NavHostController) -> Unit {
  override fun invoke(navController: NavHostController) {
    navController.navigate(NavigationRoute.SearchGuides.INSTANCE.name)
  }
}
