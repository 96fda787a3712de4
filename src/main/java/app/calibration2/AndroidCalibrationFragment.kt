/*
 * The last step of audio calibration, added on top of the result once; isFinished reports whether
 * it is already shown.
 */
package app.calibration2

import app.audio.ui.BaseFragment

class AndroidCalibrationFragment : BaseFragment() {
    fun isFinished(): Boolean = isAdded
}
