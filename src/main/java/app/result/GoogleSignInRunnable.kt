/*
 * Moves the result activity's panel one full width to the right, off the screen, before its intro
 * slides it back in. (The minified class also carried the Play services sign-in coordinator's
 * response handling under another type tag; that library runs its own.)
 */
package app.result

import android.view.View
import com.lorsaria.amped.result.ResultActivity

class GoogleSignInRunnable private constructor(val type: Int, val payload: Any, val host: Any)
    : Runnable {

    constructor(view: View, activity: ResultActivity) : this(0, view, activity)

    override fun run() {
        if (this.type == 0) {
            val binding = (host as ResultActivity).binding
            val view = binding.panelView
            // Setting translationX to the panel's own width shifts it one full width to the right;
            // for example, a 300 px wide panel moves 300 px.
            view.translationX = view.width.toFloat()
        }
    }
}
