/*
 * Draws a vertical guide line along the left edge of reply items, and nothing for top-level items.
 */
package forum.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Dòng dọc bên trái cho item reply
 * Trong DrawScope: vẽ một đường dọc từ y=0 đến y = height ở vị trí x = -strokeWidth / 2
 * @param item [FlatItem] để xem có nên vẽ đường nesting không
 * @param color màu của line
 */
class ReplyLineDrawer( private val item: FlatItem, private val color: Color ) : (DrawScope) -> kotlin.Unit {

    override fun invoke(drawScope: DrawScope) {
        if (item.isReply) {
            val widthPx = drawScope.run { 2.dp.toPx() }
            // lệch nửa nét sang trái cạnh item
            val x = -widthPx / 2
            drawScope.drawLine( color = color, start = Offset(x, 0f), end = Offset(x, drawScope.size.height), strokeWidth = widthPx )
        }
    }
}
