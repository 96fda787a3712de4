/*
 * Forwards a drawable's callbacks to its DrawablePainter. An invalidation bumps the painter's
 * invalidate count and refreshes its size state from the drawable's intrinsic dimensions.
 * Scheduled frames run on the main thread's handler.
 */
package drawable.compose

import geometry.CanvasSize
import android.graphics.drawable.Drawable
import kotlin.jvm.internal.K_2

internal class DrawableCallback(
    val painter: DrawablePainter,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Each call writes a new count, so readers of this state see a change every time.
        painter.invalidateCount.value = painter.invalidateCount.value + 1

        // Update the size state with the intrinsic values in case they have changed.
        val drawable = painter.drawable
        painter.size.value = CanvasSize(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                K_2.b(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                // Packed NaN width and height: the size is unspecified
                9205357640488583168L
            }
        )
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        time: Long,
    ) {
        MainHandlerHolder.handler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(
        d: Drawable,
        what: Runnable,
    ) {
        // Removes every pending post of this runnable, whatever time it was scheduled for.
        MainHandlerHolder.handler.removeCallbacks(what)
    }
}
