/*
 * Click listener of the level start dialog's next button: it closes the dialog.
 */
package app.calibration2

import android.view.View
import app.home.lessons.LevelStartFragment

class SecondaryClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as LevelStartFragment).dismiss()
    }
}
