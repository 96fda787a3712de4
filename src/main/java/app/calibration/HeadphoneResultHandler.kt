/*
 * Tuner result callback: a false result goes straight to onResult without navigating, while a true
 * result navigates to headphone enabling for VariantFive and to calibration for any other variant.
 */
package app.calibration

import androidx.navigation.NavHostController
import app.media.Variant

class HeadphoneResultHandler(
    private val headsetState: Variant,
    private val navController: NavHostController,
    private val onResult: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            onResult(false)
        } else {
            when (headsetState) {
                Variant.VariantFive -> {
                    navController.navigate("Onboarding_HeadphoneEnablingRoute")
                }

                else -> {
                    navController.navigate("Onboarding_CalibrationRoute")
                }
            }
        }
    }
}
