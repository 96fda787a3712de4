/*
 * Draws a 2 dp horizontal line across the full width at the bottom edge.
 */
package forum.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Lớp vẽ đường thẳng ở đáy cho item hiện tại
 * @param color màu của line
 */
class DividerDrawer( private val color: Color ) : (DrawScope) -> kotlin.Unit {

    override fun invoke(drawScope: DrawScope) {
        /* Kích thước nét (px) dựa theo 2.dp */
        val pathEffect = 2f
        val strokeWidth = drawScope.run { 2.dp.toPx() }
        /* Vẽ thẳng ở đáy từ x=0 đến x=width
         * strokeWidth/2 để line không cắt mép dưới */
        val paddingAtBottom = drawScope.size.height - strokeWidth / pathEffect
        drawScope.drawLine( color = color, start = Offset(0f, paddingAtBottom), end = Offset(drawScope.size.width, paddingAtBottom), strokeWidth = strokeWidth )
    }
}
