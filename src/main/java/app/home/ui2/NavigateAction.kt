/*
 * Serves as the options builder for NavHostController.navigate. It picks a destination id to pop
 * back to, and it always sets single-top launching.
 */
package app.home.ui2

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateAction(
    private val useCurrentRoute: Boolean,
    private val navController: NavHostController,
    private val useStartDestination: Boolean,
) : (NavOptionsBuilder) -> Unit {

    // Pops up to the graph or to the current destination, inclusive, and navigates as single top
    override fun invoke(navOptions: NavOptionsBuilder) {
        // useCurrentRoute takes precedence over useStartDestination. When currentDestination is
        // null, or both flags are false, nothing is popped.
        val popUpId = if (useCurrentRoute) {
            navController.graph.id
        } else if (useStartDestination) {
            navController.currentDestination?.id
        } else {
            null
        }
        popUpId?.let { navOptions.popUpTo(it, PopUpToInclusive) }
        navOptions.launchSingleTop = true
    }
}

fun navigateTo(navController: NavHostController, route: String, useCurrentRoute: Boolean = false) {
    // With the defaults, NavigateAction pops the current destination, inclusive, before
    // navigating. Passing useCurrentRoute = true pops up to the graph id instead.
    navController.navigate(route = route, builder = NavigateAction(
        useCurrentRoute,
        navController,
        true
    ))
}
