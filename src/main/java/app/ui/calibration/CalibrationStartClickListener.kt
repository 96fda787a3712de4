/*
 * Click listener that does one of three unrelated jobs picked by type: 0 moves a PagerBinding's
 * pager to its first page, 1 acts on the player of an audio track-selection adapter's outer view,
 * and any other value pushes the fragment held in a CalibrationIntroFragment's viewModel22 onto
 * the activity's back stack. The owner is cast to the class its type expects, so a mismatched pair
 * throws ClassCastException on click.
 */
package app.ui.calibration

import android.view.View
import androidx.media3.ui.PlayerControlView
import app.calibration2.CalibrationIntroFragment
import app.telemetry.AnalyticsTracker
import app.ui.binding.PagerBinding
import com.lorsaria.amped.R

/**
 * Click handler whose behaviour is chosen by [type]; [owner] is the object it acts on.
 */
class CalibrationStartClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (owner as PagerBinding).pager.setCurrentItem(0)
            }
            1 -> {
                val playerView = (owner as PlayerControlView.AudioTrackSelectionAdapter).`outer`
                // If the outer view's x0 is null, the click does nothing.
                val player = playerView.x0 ?: return
                if (player.P(29)) {
                    val newCommands = playerView.x0!!.Z().a().b(1).f(1).a()
                    playerView.x0!!.G(newCommands)
                    playerView.f.e[1] = playerView.resources.getString(R.string.exo_track_selection_auto)
                    playerView.y.dismiss()
                }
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
