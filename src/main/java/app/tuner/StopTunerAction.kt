/*
 * Adapts tuner into a () -> Unit callback that calls its s method.
 */
package app.tuner

import androidx.navigation.NavHostController

class StopTunerAction(
    val navController: NavHostController) : TunerNavigator, () -> Unit
{
    override fun invoke() {
        navController.popBackStack()
    }

    override fun navigateBack() = invoke()
}
