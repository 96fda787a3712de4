/*
 * Callable that first sets the shared Boolean state to true and then navigates up on the held
 * controller, always in that order.
 */
package app.tuner

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class ShowAndNavigateAction(
        private val navController: NavHostController,
        private val visibleState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            visibleState.value = true
            navController.navigateUp()
        }
    }
