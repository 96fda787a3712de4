/*
 * Runs one callback selected by type with a target and an argument; type 0 ends a fade-in on the
 * result activity. (The minified class also carried CameraX recorder callbacks under other types;
 * CameraX runs its own.)
 */
package app.result

import android.view.View
import com.lorsaria.amped.result.ResultActivity

class RecorderCallbackRunnable(val type: Int, val target: Any, val argument: Any)
    : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ResultActivity
                val view = argument as View
                activity.onFadeInEnd(view)
            }
        }
    }
}
