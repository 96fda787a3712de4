/*
 * Supplies the renderer's time scale in milliseconds per pixel: 4000 ms over 1080 px, less an 80
 * px margin, gives 4.
 */
package app.lesson.chord

import com.lorsaria.amped.R


// Visible track duration divided by the usable screen width.
internal class PixelsPerMsCalculator(private val renderer: NotationRenderer) : () -> Float {
    override fun invoke(): Float {
        val context = renderer.context
        return renderer.durationMs / (context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.track_margin))
    }
}
