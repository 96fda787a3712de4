/*
 * Runs the route's optional onAction with the nav controller. It does nothing when onAction is
 * null.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

class RouteCallbackInvoker(private val route: NavigationRoute, private val navController: NavHostController) :  () -> Unit {
  override fun invoke() {
    route.onAction?.invoke(navController)
  }
}
