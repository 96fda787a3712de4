/*
 * The first step of the audio calibration guide: it holds the next step, the calibration guide
 * (CalibrationFragment), which ScreenClickListener adds on top once.
 */
package app.calibration2

import androidx.fragment.app.Fragment
import app.audio.ui.BaseFragment

class CalibrationHostFragment : BaseFragment() {
    val calibrationFragment: Lazy<Fragment> = lazy { CalibrationFragment() }
}
