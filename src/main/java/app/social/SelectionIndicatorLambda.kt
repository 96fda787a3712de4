/*
 * Draws a 1.dp ring whose colour is chosen by the selection flag. Because the class is a
 * (DrawScope) -> Unit, an instance can be passed straight to Canvas onDraw.
 */
package app.social

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SelectionIndicatorLambda(
    private val selected: Boolean
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {

        val minDimension  = drawScope.size.minDimension;
        // For a 48 by 40 pixel area the radius is 20 px, so the ring touches the two shorter
        // sides.
        val radius = minDimension / 2f;
        val strokeWidth = with(drawScope) { 1.dp.toPx() };
        val style = Stroke(width = strokeWidth);
        val color = if (!selected) Color.White else Color.Black;

        drawScope.drawCircle(
            color = color,
            radius = radius,
            style = style
        );
    }
}
