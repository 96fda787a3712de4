/*
 * Builds eight gradients from Y0.L_2.k and color and passes each to a1.d_2.q1 with a position and
 * an extent. Four are square corner pieces and four are strips between them, and together they
 * tile a frame around the area. Every position comes from displaySize, strokeWidthPx, outset and
 * the two values read from drawScope.b(), here called W and H.
 */
package app.home.ui2

/** This custom draw function takes a draw scope as input and returns nothing. */
class AnimatedRingDrawer(
    private val color: Long,
    private val alpha: E0.r0_2<Float>
) : Function1<a1.d_2, Unit> {
  override fun invoke(drawScope: a1.d_2) {
        // Each invoke recomputes every position from drawScope, and alpha.value is read on every
        // q1 call, so size and alpha changes show on the next draw.
        val displaySize = drawScope.R0(32)
        val strokeWidthPx = drawScope.R0(10)
        // The left pieces start at -strokeWidthPx with extent displaySize, so they end at outset.
        // With 32 and 10 that is 22.
        val outset = displaySize - strokeWidthPx
        val cornerSize = kotlin.jvm.internal.K_2.b(displaySize, displaySize)
        val startColor = Y0.L_2(
            Y0.L_2.k
        )
        val endColor = Y0.L_2(color)
        val topLeftGradientColors = listOf(startColor, endColor)
        // Every corner gradient, topLeftGradient included, takes this [endColor, startColor] list.
        // Every side gradient takes topLeftGradientColors.
        val topTrailGradientColors = listOf(endColor, startColor)
        
        // Gradients for corners
        val topLeftGradient = Y0.F_2.a_2.b(topTrailGradientColors, E.d_2.a(outset, displaySize), displaySize)
        // Each corner gradient is anchored at the inner corner of its piece, outset in from the
        // side and displaySize in from the top or bottom.
        val topTrailGradient = Y0.F_2.a_2.b(
            topTrailGradientColors,
            E.d_2.a(X0.f_2.d(drawScope.b()) - outset, displaySize),
            displaySize,
        )
        val bottomLeftGradient = Y0.F_2.a_2.b(
            topTrailGradientColors,
            E.d_2.a(outset, X0.f_2.b(drawScope.b()) - displaySize),
            displaySize,
        )
        val bottomTrailGradient = Y0.F_2.a_2.b(
            topTrailGradientColors,
            E.d_2.a(
                X0.f_2.d(drawScope.b()) - outset,
                X0.f_2.b(drawScope.b()) - displaySize,
            ),
            displaySize,
        )
        
        // Gradients for sides
        val leftGradient = Y0.F_2.a_2.a(topLeftGradientColors, -strokeWidthPx, outset, 8)
        // The right gradient runs from W + strokeWidthPx to W - outset, the reverse of the left
        // one, so startColor sits outside at both. With W 300 it runs 310 to 278, and the bottom
        // gradient likewise reverses the top.
        val trailGradient = Y0.F_2.a_2.a(
            topLeftGradientColors,
            X0.f_2.d(drawScope.b()) + strokeWidthPx,
            X0.f_2.d(drawScope.b()) - outset,
            8,
        )
        val topGradient = Y0.F_2.a_2.d(
            topLeftGradientColors,
            0f,
            displaySize,
            8,
        )
        val bottomGradient = Y0.F_2.a_2.d(
            topLeftGradientColors,
            X0.f_2.b(drawScope.b()),
            X0.f_2.b(drawScope.b()) - displaySize,
            8,
        )
        
        // Draw corner gradients
        a1.d_2.q1(
            drawScope,
            topLeftGradient,
            E.d_2.a(-strokeWidthPx, 0f),
            cornerSize,
            alpha.value,
            null,
            0,
            112,
        )
        a1.d_2.q1(
            drawScope,
            topTrailGradient,
            E.d_2.a(X0.f_2.d(drawScope.b()) - outset, 0f),
            cornerSize,
            alpha.value,
            null,
            0,
            112,
        )
        a1.d_2.q1(
            drawScope,
            bottomLeftGradient,
            E.d_2.a(-strokeWidthPx, X0.f_2.b(drawScope.b()) - displaySize),
            cornerSize,
            alpha.value,
            null,
            0,
            112,
        )
        a1.d_2.q1(
            drawScope,
            bottomTrailGradient,
            E.d_2.a(
                X0.f_2.d(drawScope.b()) - outset,
                X0.f_2.b(drawScope.b()) - displaySize,
            ),
            cornerSize,
            alpha.value,
            null,
            0,
            112,
        )
        
        // Edges
        val leftTopStartOffset = E.d_2.a(-strokeWidthPx, displaySize)
        // Side strips start at y displaySize with height H - 2 * displaySize. With H 200 they end
        // at 168, where the bottom corners begin.
        val leftTopEndOffset = kotlin.jvm.internal.K_2.b(displaySize, X0.f_2.b(drawScope.b()) - 2 * displaySize)
        val rightTopStartOffset = E.d_2.a(X0.f_2.d(drawScope.b()) - outset, displaySize)
        val rightTopEndOffset = kotlin.jvm.internal.K_2.b(displaySize, X0.f_2.b(drawScope.b()) - 2 * displaySize)
        val topTopStartOffset = E.d_2.a(outset, 0f)
        // Top and bottom strips start at x outset with width W - 2 * outset. With W 300 they span
        // 22 to 278 and meet both corners.
        val topTopEndOffset = kotlin.jvm.internal.K_2.b(X0.f_2.d(drawScope.b()) - outset * 2f, displaySize)
        val bottomTopStartOffset = E.d_2.a(outset, X0.f_2.b(drawScope.b()) - displaySize)
        val bottomTopEndOffset =
            kotlin.jvm.internal.K_2.b(X0.f_2.d(drawScope.b()) - outset * 2f, displaySize)
        a1.d_2.q1(
            drawScope,
            leftGradient,
            leftTopStartOffset,
            leftTopEndOffset,
            alpha.value,
            null,
            0,
            112,
        )
        a1.d_2.q1(
            drawScope,
            trailGradient,
            rightTopStartOffset,
            rightTopEndOffset,
            alpha.value,
            null,
            0,
            112,
        )
        a1.d_2.q1(
            drawScope,
            topGradient,
            topTopStartOffset,
            topTopEndOffset,
            alpha.value,
            null,
            0,
            112,
        )
        a1.d_2.q1(
            drawScope,
            bottomGradient,
            bottomTopStartOffset,
            bottomTopEndOffset,
            alpha.value,
            null,
            0,
            112,
        )
    }
}
