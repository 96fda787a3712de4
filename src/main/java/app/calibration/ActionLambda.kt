/*
 * Callback run when the calibration recording upload ends: kind 6 closes the calibration result
 * screen.
 */
package app.calibration

import app.calibration2.CalibrationResultFragment

class ActionLambda(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as CalibrationResultFragment).closeScreen()
    }
}
