/*
 * Runs one action on target, chosen by kind; kind 1 reveals the result activity's reveal view and
 * tells the activity. (The minified class also carried future, surface and encoder steps under
 * other kinds; their libraries run their own.)
 */
package app.tasks

import android.view.View
import com.lorsaria.amped.result.ResultActivity

class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as ResultActivity
                activity.binding.revealView.setVisibility(View.VISIBLE)
                activity.onRevealed()
            }
        }
    }
}
