/*
 * Runs one deferred step selected by type; type 0 is the result activity's pending step. (The
 * minified class also carried camera surface, recording and time-picker steps under other types;
 * their libraries run their own.)
 */
package app.result

import com.lorsaria.amped.result.ResultActivity

class DeferredResultTask(val target: Any, val type: Int)
    : Runnable {

    override fun run() {
        when (type) {
            0 -> (target as ResultActivity).runPendingStep()
        }
    }
}
