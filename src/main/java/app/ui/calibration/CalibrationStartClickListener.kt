/*
 * Click listener that does one of two unrelated jobs picked by type: 0 moves a CardPagerBinding's
 * pager to its first page (the media3 audio track-selection row that R8 merged in as 1 stays with
 * the library), and any other value pushes the fragment held in a CalibrationIntroFragment's viewModel22 onto
 * the activity's back stack. The owner is cast to the class its type expects, so a mismatched pair
 * throws ClassCastException on click.
 */
package app.ui.calibration

import android.view.View
import app.calibration2.CalibrationIntroFragment
import app.telemetry.AnalyticsTracker
import app.ui.binding.CardPagerBinding
import com.lorsaria.amped.R

/**
 * Click handler whose behaviour is chosen by [type]; [owner] is the object it acts on.
 */
class CalibrationStartClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (owner as CardPagerBinding).pager.setCurrentItem(0)
            }
            else -> {
                val f2 = owner as CalibrationIntroFragment

                val resultFragment = f2.viewModel22
                // The isAdded check keeps repeated taps from adding the same fragment twice or
                // logging the start event more than once.
                if (!resultFragment.value.isAdded) {
                    val supportManager = f2.requireActivity().supportFragmentManager
                    val fragmentTransaction = supportManager.beginTransaction()
                    fragmentTransaction.add(R.id.fragmentPlaceholder, resultFragment.value)
                    fragmentTransaction.addToBackStack(resultFragment.value.tag)
                    fragmentTransaction.commit()

                    AnalyticsTracker.trackEvent("AndroidCalibrationStart")
                }
            }
        }
    }
}
