/*
 * Click action that navigates to the calibration route and keeps no state beyond the controller.
 */
package app.calibration

import androidx.navigation.NavHostController

class CalibrationRouteAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("Onboarding_CalibrationRoute")
    }
}
