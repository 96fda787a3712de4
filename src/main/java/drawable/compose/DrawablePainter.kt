/*
 * Draws an Android Drawable onto a DrawScope2 canvas and keeps two state objects that
 * DrawableCallback updates. invalidateCount is read in onDraw, so a redraw follows each
 * invalidation, and size backs the intrinsic size. The remember lifecycle must bracket use:
 * onRemembered attaches the callback, makes the drawable visible and starts it if it is
 * Animatable, and onForgotten or onAbandoned undo those steps in reverse order.
 */
package drawable.compose

import unit.LayoutDirection
import snapshots.AudioDeviceNames
import geometry.CanvasSize
import graphics.ComposeColorFilter
import graphics.asAndroidCanvas
import drawscope.DrawScope2
import painter.VectorPainter
import runtime.MutableState
import runtime.NeverEqualPolicy
import runtime.RememberObserver
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.jvm.internal.K_2
import kotlin.math.roundToInt

/**
 * A [Painter] which draws the primary vector (or bitmap) of the given [Drawable].
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : VectorPainter(), RememberObserver {
    val invalidateCount: MutableState<Int> = AudioDeviceNames.mutableStateOf(0, NeverEqualPolicy)
    val size: MutableState<CanvasSize> = AudioDeviceNames.mutableStateOf(
        CanvasSize(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                K_2.b(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                // Packed NaN width and height: the size is unspecified
                9205357640488583168L
            }
        ),
        NeverEqualPolicy,
    )
    /**
     * Held here because Android's Drawable keeps its callback only as a weak reference; lazy
     * creation defers it to the first onRemembered.
     */
    val callback by lazy {
        DrawableCallback(this)
    }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // A negative intrinsic dimension means there is no intrinsic size, so the bounds are
            // left for onDraw to set.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun getIntrinsicSize(): Long = size.value.packedValue

    override fun DrawScope2.onDraw() {
        val canvas = drawContext.canvas
        // Read this state so that when it changes, this will be invalidated
        invalidateCount.value
        // Bounds follow the drawn size, rounded to whole pixels: 99.6 by 40.4 becomes 100 by 40.
        val width = this.size.width.roundToInt()
        val height = this.size.height.roundToInt()
        drawable.setBounds(0, 0, width, height)
        try {
            // restore sits in finally, so a draw that throws still leaves the canvas as it was
            // saved.
            canvas.save()
            drawable.draw(canvas.asAndroidCanvas())
        } finally {
            canvas.restore()
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 gives 127.5, which rounds to 128, and anything outside the
        // range is clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ComposeColorFilter?): Boolean {
        // A null filter clears the drawable's current filter.
        drawable.colorFilter = colorFilter?.androidColorFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        val layoutDirectionInt = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        drawable.setLayoutDirection(layoutDirectionInt)
    }

    override fun onRemembered() {
        callback.let {
            drawable.callback = it
            drawable.setVisible(true, true)
        }
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() {
        onForgotten()
    }
}
