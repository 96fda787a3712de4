/*
 * Click action that navigates to the onboarding result route.
 */
package app.calibration

import androidx.navigation.NavHostController

class ResultRouteAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("Onboarding_Result")
    }
}
