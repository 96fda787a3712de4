/*
 * Click listener chosen by type: 0 turns the click into a back press on a ProgressDialog, 1 acts
 * on the player of a text track-selection adapter's outer view, and any other value makes a
 * PreScreenFragment show the image hint for a fixed key.
 */
package app.ui.calibration

import android.view.View
import androidx.media3.ui.PlayerControlView
import app.lesson2.PreScreenFragment
import com.lorsaria.amped.progressdialog.ProgressDialog

/**
 * Click handler whose behaviour is chosen by [type]; [owner] is the object it acts on.
 */
class OnboardingClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (owner as ProgressDialog).onBackPressed()
            }
            1 -> {
                val playerView = (owner as PlayerControlView.TextTrackSelectionAdapter).`outer`
                // A null x0 makes the click a no-op.
                val player = playerView.x0 ?: return
                if (player.P(29)) {
                    val newCommands = playerView.x0!!.Z().a().b(3).d().a()
                    playerView.x0!!.G(newCommands)
                    playerView.y.dismiss()
                }
            }
            else -> {
                val p = owner as PreScreenFragment
                p.showImageHint("occl9_2_1_em_g_c_d")
            }
        }

    }
}
