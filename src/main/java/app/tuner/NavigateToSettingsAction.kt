/*
 * Callable that navigates to the route string TunerScreens.SETTINGS.name, pushing that destination
 * onto the back stack.
 */
package app.tuner

import androidx.navigation.NavHostController

internal class NavigateToSettingsAction(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate(route = ScreenRoute.TunerOptionsRoute.instance.route)
        }
    }
