/*
 * Closes the given activity and serves as the screen's finish callback.
 */
package com.lorsaria.amped.calibration

class FinishActivityAction(private val activity: CalibrationComposeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
