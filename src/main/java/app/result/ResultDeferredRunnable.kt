/*
 * Runs one deferred action chosen by type; type 0 fades a view of the result activity in over
 * 500 ms. (The minified class also carried camera surface and session steps under other types;
 * CameraX runs its own.)
 */
package app.result

import android.view.View
import com.lorsaria.amped.result.ResultActivity

class ResultDeferredRunnable(val type: Int, val target: Any, val argument: Any)
    : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ResultActivity
                val view = argument as View
                // The animator is kept on the activity. Its end action is a type 0
                // RecorderCallbackRunnable, which calls onFadeInEnd with the same view once alpha
                // reaches 1.
                activity.fadeAnimator = view.animate().alpha(1.0f).setDuration(500L)
                    .withEndAction(RecorderCallbackRunnable(0, activity, view))
            }
        }
    }
}
