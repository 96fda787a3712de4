/*
 * Sets the image alpha to each animated value, so the animator must produce Float values or the
 * cast throws.
 */
package app.lesson2

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * animates the image alpha
 */
class AlphaAnimListener(private val imageView: ImageView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        imageView.alpha = valueAnimator.animatedValue as Float
    }
}
