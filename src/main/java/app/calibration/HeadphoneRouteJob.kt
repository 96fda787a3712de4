/*
 * Redirects to headphone enabling when headsetState is VariantFive; any other variant leaves
 * navigation unchanged.
 */
package app.calibration

import androidx.navigation.NavHostController
import app.media.Variant

suspend fun HeadphoneRouteJob(
    headsetState: Variant,
    navController: NavHostController,
) {
    if (headsetState == Variant.VariantFive) {
        navController.navigate("Onboarding_HeadphoneEnablingRoute")

    }
}
