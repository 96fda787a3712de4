/*
 * After the Lottie animation ends, waits two seconds and then fades the view to fully transparent
 * over two more seconds.
 */
package app.lesson2

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class FadeOutAnimatorListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator)
    {
        // fade out the animation view
        animationView.animate().alpha(0.0f).setDuration(2000L)
            .setStartDelay(2000L).start()
    }


    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
