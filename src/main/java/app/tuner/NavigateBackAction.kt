/*
 * Callable back handler that pops one destination by calling navigateUp on the held controller.
 */
package app.tuner

import androidx.navigation.NavHostController

internal class NavigateBackAction(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigateUp()
        }
    }
