/*
 * Click listener chosen by type: 0 moves a CardPagerBinding's pager to page 2, and any other value
 * (the media3 player-settings row handling that R8 merged in stays with the library) adds the
 * fragment from a CalibrationFragment's
 * viewModel23 to the back stack once and logs an analytics event. Each branch casts owner to the
 * class it needs.
 */
package app.ui.calibration

import android.view.View
import app.calibration2.CalibrationFragment
import app.telemetry.AnalyticsTracker
import app.ui.binding.CardPagerBinding
import com.lorsaria.amped.R

/**
 * Click handler whose behaviour is chosen by [type]; [owner] is the object it acts on.
 */
class CalibrationNextClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {

                (owner as CardPagerBinding).pager.setCurrentItem(2)
            }
            else -> {
                val f2 = owner as CalibrationFragment

                val f4 = f2.viewModel23.value
                // Repeated taps while the fragment is already added neither add it again nor log a
                // second event.
                if (!f4.isAdded) {

                    val supportManager = f2.requireActivity().supportFragmentManager
                    val fragmentTransaction = supportManager.beginTransaction()
                    fragmentTransaction.add(R.id.fragmentPlaceholder, f4)
                    fragmentTransaction.addToBackStack(f4.tag)
                    fragmentTransaction.commit()

                    AnalyticsTracker.trackEvent("AndroidCalibration2Next")
                }
            }
        }


    }
}
