/*
 * One-shot decision for the redo-lesson route: it logs the branch taken, then either navigates to
 * headphone enabling for VariantFive or calls onRedoLesson(false) for any other variant.
 */
package app.calibration

import androidx.navigation.NavHostController
import logging.Logger
import app.media.Variant

suspend fun HeadsetNavigationJob(
    headsetState: Variant,
    navController: NavHostController,
    onRedoLesson: (Boolean) -> Unit,
) {
    if (headsetState == Variant.VariantFive) {
        Logger.shared.log("navigate to Headphone, HeadsetState.None")
        navController.navigate("Onboarding_HeadphoneEnablingRoute")
    } else {
        Logger.shared.log("redo the lesson")
        onRedoLesson(false)
    }
}
