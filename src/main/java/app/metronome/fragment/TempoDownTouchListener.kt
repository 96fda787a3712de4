/*
 * Press-and-hold tempo lowering: a press starts a Timer that calls decreaseBpm after 400 ms and
 * then every 50 ms, and release or cancel stops it.
 */
package app.metronome.fragment

import android.view.MotionEvent
import android.view.View
import java.util.Timer
import java.util.TimerTask

class TempoDownTouchListener(private val fapp: MetronomeFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancels any earlier timer so two presses never leave two running.
                fapp.downTimer?.cancel()
                val timer = Timer()
                fapp.downTimer = timer
                timer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        fapp.viewModel.decreaseBpm()
                    }
                }, 400, 50)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                fapp.downTimer?.cancel()
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
