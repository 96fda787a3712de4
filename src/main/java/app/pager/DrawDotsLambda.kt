/*
 * Acts as a DrawScope lambda that draws a horizontal progress bar through the canvas's vertical
 * center. An active-colored line runs from the left edge to a split point derived from
 * `currentPage`, and an inactive line runs from there to the right edge.
 */
package app.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawDotsLambda(
    private val pageCount: Int,
    private val maxPages: Int,
    private val visiblePages: Int,
    private val currentPage: Int,
    private val activeColor: Color,
    private val inactiveColor: Color
): (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // Example: a width of 600 with `pageCount` 4 gives 200.
        val spaceWidth = canvas.size.width / (pageCount - 1)
        // Example: `visiblePages` 3, `maxPages` 6 and `spaceWidth` 200 give 100; this is zero
        // whenever all pages fit.
        val scrollEnds = if (maxPages <= visiblePages) 0f else visiblePages * spaceWidth / maxPages

        if (currentPage > 0) {
            // Example: `currentPage` 2 gives 200 + 100 = 300, capped at the canvas width.
            val tempWidth = minOf(canvas.size.width, (currentPage - 1) * spaceWidth + scrollEnds)

            canvas.drawLine(
                activeColor,
                Offset(0f, canvas.center.y),
                Offset(tempWidth, canvas.center.y),
                strokeWidth = 8f
            )
        }

        // The inactive line starts where the active line's uncapped end would be, or at 0 on the
        // first page.
        if (currentPage < pageCount) {
            canvas.drawLine(
                inactiveColor,
                Offset(
                    if (currentPage > 0) (currentPage-1) * spaceWidth + scrollEnds else 0f,
                    canvas.center.y
                ),
                Offset(canvas.size.width, canvas.center.y),
                strokeWidth = 8f
            )
        }
    }
}
