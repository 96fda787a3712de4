/*
 * Logs the lesson start, then reports to onResult whether headsetState is VariantFive, which is
 * the only variant that yields true.
 */
package app.calibration

import logging.Logger
import app.media.Variant

suspend fun StartLessonJob(
    headsetState: Variant,
    onResult: (Boolean) -> Unit,
) {
    Logger.shared.log("start Lesson")
    var notGoodHeadsetState = headsetState == Variant.VariantFive
    onResult(notGoodHeadsetState)
}
