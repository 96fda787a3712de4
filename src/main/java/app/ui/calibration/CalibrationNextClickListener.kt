/*
 * Click listener chosen by type: 0 moves a PagerBinding's pager to page 2, 1 handles a tap on a
 * player settings row, and any other value adds the fragment from a CalibrationFragment's
 * viewModel23 to the back stack once and logs an analytics event. Each branch casts owner to the
 * class it needs.
 */
package app.ui.calibration

import android.view.View
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import app.calibration2.CalibrationFragment
import app.telemetry.AnalyticsTracker
import app.ui.binding.PagerBinding
import com.lorsaria.amped.R

/**
 * Click handler whose behaviour is chosen by [type]; [owner] is the object it acts on.
 */
class CalibrationNextClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {

                (owner as PagerBinding).pager.setCurrentItem(2)
            }
            1 -> {
                val playerViewHolder = owner as PlayerControlView.SettingViewHolder
                // Position of the holder within its own adapter, or NO_POSITION
                val selectedPosition =
                    if (playerViewHolder.G != null && playerViewHolder.F != null && playerViewHolder.F.adapter != null) {
                        val position = playerViewHolder.F.J(playerViewHolder)
                        // The position counts only if the holder's G is the same adapter that F
                        // currently holds. For example, a holder left over from a swapped adapter
                        // yields NO_POSITION even when the lookup found a position.
                        if (position != RecyclerView.NO_POSITION && playerViewHolder.G === playerViewHolder.F.adapter) position else RecyclerView.NO_POSITION
                    } else RecyclerView.NO_POSITION
                val playerView = playerViewHolder.`outer`
                val settingsButton = playerView.N
                // Row 0 passes u and row 1 passes w to e, together with the settings button. Any
                // other position, including NO_POSITION, dismisses y instead.
                if (selectedPosition == 0) {
                    playerView.e(playerView.u, settingsButton!!)
                } else if (selectedPosition == 1) {
                    playerView.e(playerView.w, settingsButton!!)
                } else {
                    playerView.y.dismiss()
                }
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
