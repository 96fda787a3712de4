/*
 * Play-sound click action: VariantFive sends the user to headphone enabling, while any other
 * variant reports false to onResult without navigating.
 */
package app.calibration

import androidx.navigation.NavHostController
import app.media.Variant

class HeadphoneRouteAction(
    private val onResult: (Boolean) -> Unit,
    private val headsetState: Variant,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        if (headsetState == Variant.VariantFive) {
            navController.navigate("Onboarding_HeadphoneEnablingRoute")
        } else {
            onResult(false)
        }
    }
}
