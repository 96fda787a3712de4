/*
 * Pulses an ImageView with a two-phase fade and grow. Each phase starts the next from its end
 * listener, and the second phase calls the function again.
 */
package app.selector

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

// Repeats a fade-and-grow pulse until called again with update = false.
internal fun ImageView.animatePulse(update: Boolean) {
    // Alpha is reset on both start and stop, so a stopped pulse leaves the view invisible.
    alpha = 0f
    if (!update){
        // The listener is detached before cancelling, so the end callback cannot start another
        // cycle.
        this.animate().setListener(null).cancel()
        return
    } else {
        scaleX = 1.1F
        scaleY = 1.1F
    }

    val view = this
    // First phase: after 400 ms, grow to 1.2 at alpha 0.24 over 350 ms. The second phase then
    // fades to 0 while growing to 1.42.
    this.animate().alpha(0.24f).scaleY(1.2f).scaleX(1.2f).setDuration(350).setStartDelay(400).setListener(object: AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            view.animate().alpha(0.0f).scaleY(1.42f).scaleX(1.42f).setDuration(350).setStartDelay(0).setListener(object: AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.animatePulse(update)
                }
            }).start()

        }
    })

}
