/*
 * Handles one of three clicks by type: paging the result pager to page 2, abandoning calibration,
 * or dismissing the level start fragment.
 */
package app.result

import android.view.View
import app.calibration2.CalibrationProcessFragment
import app.home.lessons.LevelStartFragment
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.audioengine.AudioCommand

class ResultOptionClickListener(val target: Any, val type: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val binding = target as ActivityBinding
                binding.viewPager.setCurrentItem(2, true)
            }
            1 -> {
                val fragment = target as CalibrationProcessFragment
                val engine = fragment.viewModel.audioEngine
                // The engine is stopped before the reset command is sent, and the activity is
                // finished only if the fragment is still attached.
                engine.stop()
                engine.send(AudioCommand.Custom(null, "reset"))
                fragment.activity?.finish()
            }
            else -> {
                val fragment = target as LevelStartFragment
                fragment.dismiss()
            }
        }
    }
}
