/*
 * Sets each animated value as the label's text colour. The animator must produce Int colours, and
 * a null label is skipped.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

internal class TextColorListener(val highlight: HighlightAnimator) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        highlight.label?.setTextColor(animation.animatedValue as Int)
    }
}
