/*
 * Click listener with two jobs chosen by type: 0 moves a PagerBinding's pager to page 1, and any
 * other value finishes the activity hosting a CalibrationFragment. The owner must match the type,
 * or the cast fails.
 */
package app.ui.calibration

import android.app.Activity
import android.view.View
import app.calibration2.CalibrationFragment
import app.ui.binding.CardPagerBinding

/**
 * Click handler whose behaviour is chosen by [type]; [owner] is the object it acts on.
 */
class PagerPageClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (owner as CardPagerBinding).pager.setCurrentItem(1)
            }
            else -> {
                val activity: Activity? = (owner as CalibrationFragment).activity
                if (activity != null) {
                    activity.finish()
                }
            }
        }

    }
}
