/*
 * Draws a speech-bubble outline: a rounded rectangle whose height is the full height minus
 * arrowHeight, with a triangular arrow below its bottom edge that points at the current tab. The
 * path starts at the top-left corner and runs clockwise, using quadratic curves for the corners,
 * then closes where it began. equals and hashCode cover all five constructor values, so two shapes
 * built with the same values compare equal.
 */
package app.introduction.quicktour

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class BubbleShape(
    val arrowWidth: Dp,
    val arrowHeight: Dp,
    val cornerRadius: Dp,
    val currentIndex: Int,
    val nbTabItems: Int
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            // Dp values are converted with the given density on every call, so the outline follows
            // the density it is laid out with.
            val cornerRadiusPx = with(density) { cornerRadius.toPx() }
            val arrowHeightPx = with(density) { arrowHeight.toPx() }
            val arrowWidthPx = with(density) { arrowWidth.toPx() }

            moveTo(cornerRadiusPx, 0f)

            lineTo(size.width - cornerRadiusPx, 0f)
            quadraticBezierTo(size.width, 0f, size.width, cornerRadiusPx)

            // The right edge stops short of the bottom because the body's bottom edge sits at
            // height minus arrowHeight, and the arrow fills the strip below it.
            lineTo(size.width, size.height - cornerRadiusPx - arrowHeightPx)
            quadraticBezierTo(
                size.width,
                size.height - arrowHeightPx,
                size.width - cornerRadiusPx,
                size.height - arrowHeightPx
            )

            // The arrow tip's x splits the width into nbTabItems + 1 equal steps. For width 400,
            // currentIndex 2 and nbTabItems 3, it is 400 * 2 / 4 = 200.
            val hotspot = (size.width * currentIndex / (nbTabItems + 1)).toFloat()

            // Arrow pointing at the current tab item
            lineTo(hotspot + arrowWidthPx / 2, size.height - arrowHeightPx)
            // The tip reaches the full height. The base points are drawn right one first because
            // the bottom edge is traced from right to left.
            lineTo(hotspot, size.height.toFloat())
            lineTo(hotspot - arrowWidthPx / 2, size.height - arrowHeightPx)

            lineTo(cornerRadiusPx, size.height - arrowHeightPx)
            quadraticBezierTo(
                0f,
                size.height - arrowHeightPx,
                0f,
                size.height - arrowHeightPx - cornerRadiusPx
            )

            lineTo(0f, cornerRadiusPx)
            quadraticBezierTo(0f, 0f, cornerRadiusPx, 0f)
            close()
        }
        return Outline.Generic(path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BubbleShape) return false
        if (currentIndex != other.currentIndex) return false
        if (nbTabItems != other.nbTabItems) return false
        if (arrowWidth != other.arrowWidth) return false
        if (arrowHeight != other.arrowHeight) return false
        if (cornerRadius != other.cornerRadius) return false
        return true
    }

    override fun hashCode(): Int {
        var result = currentIndex.hashCode()
        result = result * 31 + nbTabItems.hashCode()
        result = result * 31 + arrowWidth.hashCode()
        result = result * 31 + arrowHeight.hashCode()
        result = result * 31 + cornerRadius.hashCode()
        return result
    }

    override fun toString(): String =
        "BubbleShape(currentIndex=$currentIndex, nbTabItems=$nbTabItems, arrowWidth=$arrowWidth, " +
            "arrowHeight=$arrowHeight, cornerRadius=$cornerRadius)"
}
