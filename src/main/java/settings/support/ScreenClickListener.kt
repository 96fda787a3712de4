/*
 * Handles clicks for two unrelated hosts, typed as Any and cast by code. Code 0 opens a link
 * from SupportFragment, and any other code pushes the calibration screen (code 1, the Material
 * clear-text end icon that R8 merged in, stays with the library).
 */
package settings.support

import android.view.View
import androidx.fragment.app.commit
import app.calibration2.CalibrationHostFragment
import app.telemetry.AnalyticsTracker

class ScreenClickListener(private val host: Any, private val askAi: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (askAi) {
            0 -> (host as SupportFragment).openUrl("https://www.partner.example/")
            else -> {
                val item = host as CalibrationHostFragment
                val calibrationFragment = item.calibrationFragment
                // The guard stops a second tap from adding the same instance again, which the
                // fragment manager rejects. The analytics event is sent only when the add happens.
                if (!calibrationFragment.value.isAdded) {
                    val fm =
                        item.requireActivity().supportFragmentManager
                    fm.commit {
                        add(
                            2131362084,
                            calibrationFragment.value,
                            null
                        )
                        addToBackStack(calibrationFragment.value.tag)
                    }
                    AnalyticsTracker.trackEvent("AndroidCalibration1Next")
                }

            }
        }
    }
}
