/*
 * Reapplies a fixed uniform scale to an image in MATRIX mode each time that image's layout
 * changes.
 */
package app.lesson.chord

import android.view.View
import android.widget.ImageView

internal class BendScaleListener(
    private val renderer: NotationRenderer,
    private val scale: Float,
    private val imageView: ImageView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        with(renderer.matrix) {
            // Reset first, because postScale on the shared renderer matrix would otherwise
            // compound earlier scales.
            reset()
            postScale(scale, scale)
            imageView.imageMatrix = this
        }
    }
}
