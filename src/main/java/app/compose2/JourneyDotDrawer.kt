/*
 * Draws a stroked circle centered in the draw area; implementing DrawScope.() -> Unit lets it be
 * passed as a Canvas onDraw, and both floats are dp values converted to pixels at draw time.
 */
package app.compose2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class JourneyDotDrawer(
    private val dotOffset : Float,
    private val strokeWidth : Float,
    private val color: Color
) : (DrawScope) -> Unit{
    override fun invoke(p1 : DrawScope) : Unit = p1.run {
        val circleRadius = size.minDimension / 2f - dotOffset.dp.toPx()
        drawCircle(
            radius = circleRadius,
            color = color,
            style = Stroke(
                width = strokeWidth.dp.toPx()
            )
        )
    }
}
