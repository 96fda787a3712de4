/*
 * Renders one frame of the highlight pulse on the label, taking all its colours from the
 * HighlightAnimator.
 */
package app.ui.animation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.res.ColorStateList

internal class ColorPulseListener(val highlight: HighlightAnimator) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // The scale falls in a straight line: fraction 0 gives 1.3, 0.5 gives 1.15 and 1 gives
        // 1.0.
        val scale = 1.3f - 0.3f * fraction
        val tintColor = ArgbEvaluator().evaluate(fraction, highlight.tintStart, highlight.tintEnd) as Int
        val textColor = ArgbEvaluator().evaluate(fraction, highlight.textStart, highlight.textEnd) as Int
        // Nothing happens while no label is set.
        highlight.label?.apply {
            scaleX = scale
            scaleY = scale
            backgroundTintList = ColorStateList.valueOf(tintColor)
            setTextColor(textColor)
        }
    }
}
