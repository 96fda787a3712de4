/*
 * Both strokes use the same colour and the same trailing arguments, and their coordinate pairs
 * mirror each other about center.
 */
package app.home.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws two diagonal strokes on the canvas in the specified [color]. */
class CanvasStrokeDrawer(private val color: Color) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
    val width = drawScope.size.width
    val height = drawScope.size.height
    // With width 1000, center is 500, so the strokes run from (420, 0) to (250, height) and from
    // (580, 0) to (750, height).
    val center = width / 2

    // First stroke
    drawScope.drawLine(
      color,
      Offset(center - 80f, 0f),
      Offset(center - 250f, height),
      10f,
      StrokeCap.Round,
    )

    // Second stroke
    drawScope.drawLine(
      color,
      Offset(center + 80f, 0f),
      Offset(center + 250f, height),
      10f,
      StrokeCap.Round,
    )
  }
}
