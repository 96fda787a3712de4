/*
 * Click listener chosen by type: 0 turns the click into a back press on a ProgressDialog, and any
 * other value makes a PreScreenFragment show the image hint for a fixed key (type 1, the media3
 * text track-selection click R8 merged in, stays with the library).
 */
package app.ui.calibration

import android.view.View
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
            else -> {
                val p = owner as PreScreenFragment
                p.showImageHint("occl9_2_1_em_g_c_d")
            }
        }

    }
}
