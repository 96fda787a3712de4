/*
 * Copies each animated Float into both scaleX and scaleY so the image scales evenly, and an
 * animator producing non-Float values makes the cast throw.
 */
package app.lesson2

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * animates the image scale
 */
class ScaleAnimListener(private val imageView: ImageView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        imageView.scaleX = animation.animatedValue as Float
        imageView.scaleY = animation.animatedValue as Float
    }
}
