/*
 * Runs a two-stage highlight on label. A 180 ms pulse shrinks the label from 1.3x while blending
 * its tint and text colours. When the pulse ends, colorAnimator fades the text back over 500 ms
 * and the background becomes a transition drawable that fades over the same 500 ms. Both update
 * listeners read the label and the colours from this instance.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.widget.TextView
import colors.ColorResolver
import com.lorsaria.amped.R

internal class HighlightAnimator(context: Context) {

    /**
     * Must be non-null by the time scaleAnimator ends, because the end handler casts its
     * background to TransitionDrawable.
     */
    var label: TextView? = null

    val tintStart = ColorResolver.getColor(context, R.color.highlight_background_color_default)
    val tintEnd = ColorResolver.getColor(context, R.color.highlight_background_color_highlighted)

    val textStart = ColorResolver.getColor(context, R.color.highlight_background_color_highlighted)
    val textEnd = ColorResolver.getColor(context, R.color.secondary_color)

    /**
     * Can refer to colorAnimator before that property is declared because the end callback reads
     * it only once the animation finishes, and by then the property has been initialised.
     */
    val scaleAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f)
            .setDuration(180)
            .apply {
                addUpdateListener(ColorPulseListener(this@HighlightAnimator))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Animates textEnd back to textStart, so the text returns to the colour
                        // the pulse began with.
                        colorAnimator.start()
                        // Clearing the tint first stops the pulse's last tint from colouring the
                        // new background drawable.
                        label?.backgroundTintList = null
                        // The resource must inflate to a TransitionDrawable. Its 500 ms transition
                        // matches colorAnimator, so the text and the background settle together.
                        label?.setBackgroundResource(R.drawable.transition_highlight_to_default_background)
                        (label?.background as TransitionDrawable).startTransition(500)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }

    val colorAnimator: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), textEnd, textStart)
        .setDuration(500)
        .apply {
            addUpdateListener(TextColorListener(this@HighlightAnimator))
        }
}
