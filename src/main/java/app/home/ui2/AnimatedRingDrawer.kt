/*
 * Builds eight gradients from Color.Transparent and color and passes each to drawRect with a position and
 * an extent. Four are square corner pieces and four are strips between them, and together they
 * tile a frame around the area. Every position comes from displaySize, strokeWidthPx, outset and
 * the two values read from drawScope.size, here called W and H.
 */
package app.home.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** This custom draw function takes a draw scope as input and returns nothing. */
class AnimatedRingDrawer(
    private val color: Color,
    private val alpha: State<Float>
) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
        // Each invoke recomputes every position from drawScope, and alpha.value is read on every
        // drawRect call, so size and alpha changes show on the next draw.
        val displaySize = drawScope.run { 32.dp.toPx() }
        val strokeWidthPx = drawScope.run { 10.dp.toPx() }
        // The left pieces start at -strokeWidthPx with extent displaySize, so they end at outset.
        // With 32 and 10 that is 22.
        val outset = displaySize - strokeWidthPx
        val cornerSize = Size(displaySize, displaySize)
        val startColor = Color.Transparent
        val endColor = color
        val topLeftGradientColors = listOf(startColor, endColor)
        // Every corner gradient, topLeftGradient included, takes this [endColor, startColor] list.
        // Every side gradient takes topLeftGradientColors.
        val topTrailGradientColors = listOf(endColor, startColor)
        
        // Gradients for corners
        val topLeftGradient = Brush.radialGradient(topTrailGradientColors, Offset(outset, displaySize), displaySize)
        // Each corner gradient is anchored at the inner corner of its piece, outset in from the
        // side and displaySize in from the top or bottom.
        val topTrailGradient = Brush.radialGradient(
            topTrailGradientColors,
            Offset(drawScope.size.width - outset, displaySize),
            displaySize,
        )
        val bottomLeftGradient = Brush.radialGradient(
            topTrailGradientColors,
            Offset(outset, drawScope.size.height - displaySize),
            displaySize,
        )
        val bottomTrailGradient = Brush.radialGradient(
            topTrailGradientColors,
            Offset(
                drawScope.size.width - outset,
                drawScope.size.height - displaySize,
            ),
            displaySize,
        )
        
        // Gradients for sides
        val leftGradient = Brush.horizontalGradient(topLeftGradientColors, -strokeWidthPx, outset)
        // The right gradient runs from W + strokeWidthPx to W - outset, the reverse of the left
        // one, so startColor sits outside at both. With W 300 it runs 310 to 278, and the bottom
        // gradient likewise reverses the top.
        val trailGradient = Brush.horizontalGradient(
            topLeftGradientColors,
            drawScope.size.width + strokeWidthPx,
            drawScope.size.width - outset,
        )
        val topGradient = Brush.verticalGradient(
            topLeftGradientColors,
            0f,
            displaySize,
        )
        val bottomGradient = Brush.verticalGradient(
            topLeftGradientColors,
            drawScope.size.height,
            drawScope.size.height - displaySize,
        )
        
        // Draw corner gradients
        drawScope.drawRect(
            topLeftGradient,
            Offset(-strokeWidthPx, 0f),
            cornerSize,
            alpha.value,
        )
        drawScope.drawRect(
            topTrailGradient,
            Offset(drawScope.size.width - outset, 0f),
            cornerSize,
            alpha.value,
        )
        drawScope.drawRect(
            bottomLeftGradient,
            Offset(-strokeWidthPx, drawScope.size.height - displaySize),
            cornerSize,
            alpha.value,
        )
        drawScope.drawRect(
            bottomTrailGradient,
            Offset(
                drawScope.size.width - outset,
                drawScope.size.height - displaySize,
            ),
            cornerSize,
            alpha.value,
        )
        
        // Edges
        val leftTopStartOffset = Offset(-strokeWidthPx, displaySize)
        // Side strips start at y displaySize with height H - 2 * displaySize. With H 200 they end
        // at 168, where the bottom corners begin.
        val leftTopEndOffset = Size(displaySize, drawScope.size.height - 2 * displaySize)
        val rightTopStartOffset = Offset(drawScope.size.width - outset, displaySize)
        val rightTopEndOffset = Size(displaySize, drawScope.size.height - 2 * displaySize)
        val topTopStartOffset = Offset(outset, 0f)
        // Top and bottom strips start at x outset with width W - 2 * outset. With W 300 they span
        // 22 to 278 and meet both corners.
        val topTopEndOffset = Size(drawScope.size.width - outset * 2f, displaySize)
        val bottomTopStartOffset = Offset(outset, drawScope.size.height - displaySize)
        val bottomTopEndOffset =
            Size(drawScope.size.width - outset * 2f, displaySize)
        drawScope.drawRect(
            leftGradient,
            leftTopStartOffset,
            leftTopEndOffset,
            alpha.value,
        )
        drawScope.drawRect(
            trailGradient,
            rightTopStartOffset,
            rightTopEndOffset,
            alpha.value,
        )
        drawScope.drawRect(
            topGradient,
            topTopStartOffset,
            topTopEndOffset,
            alpha.value,
        )
        drawScope.drawRect(
            bottomGradient,
            bottomTopStartOffset,
            bottomTopEndOffset,
            alpha.value,
        )
    }
}
