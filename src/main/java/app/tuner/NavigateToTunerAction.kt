/*
 * Callable that navigates to the tuner guide's route, pushing that destination onto
 * the back stack.
 */
package app.tuner

import androidx.navigation.NavHostController

internal class NavigateToTunerAction(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate(route = ScreenRoute.TunerGuideRoute.instance.route)
        }
    }
