/*
 * Click listener of the calibration result's continue/retry button: type 2 moves the result
 * screen on to the finish step.
 */
package app.lesson2

import android.view.View
import app.calibration2.CalibrationResultFragment

class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as CalibrationResultFragment).navigateToFinish()
    }
}
