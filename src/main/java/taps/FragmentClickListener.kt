/*
 * Click listener of the troubleshooting page's buttons, chosen by kind. Kind 2 opens the visual
 * calibration for the current route, with the calibration data its screen needs.
 */
package taps

import android.view.View
import androidx.fragment.app.Fragment
import app.media.RouteMonitor
import com.lorsaria.amped.home.VisualCalibrationIntentFactory

class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                fragment.startActivity(VisualCalibrationIntentFactory(RouteMonitor.instance?.selectedRoute?.isBluetooth == true))
            }
        }
    }
}
