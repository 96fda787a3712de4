/*
 * Renders a destination through ScreenContent, passing it the scaffold state, a back callback and
 * the activity's current profile view model value.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.gridscreen.ScreenContent
import androidx.compose.foundation.layout.PaddingValues

class TopBarComposable(
  private val activity: HomeActivity,
  private val navController: NavHostController,
  private val scaffoldState: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    it: NavBackStackEntry
  ) {
    // Wrapping navigateUp gives ScreenContent a () -> Unit and discards navigateUp's Boolean
    // result.
    val navigateUp: () -> Unit = {
      navController.navigateUp()
    }
    ScreenContent(
      scaffoldState,
      navigateUp,
      activity.profileViewModel.value
    )
  }
}
