/*
 * Both strokes use the same colour and the same trailing arguments, and their coordinate pairs
 * mirror each other about center.
 */
package app.home.ui2

/** Draws two diagonal strokes on the canvas in the specified [color]. */
class CanvasStrokeDrawer(private val color: Long) : Function1<a1.d_2, Unit> {
  override fun invoke(drawScope: a1.d_2) {
    val width = X0.f_2.d(drawScope.b())
    val height = X0.f_2.b(drawScope.b())
    // With width 1000, center is 500, so the strokes run from (420, 0) to (250, height) and from
    // (580, 0) to (750, height).
    val center = width / 2

    // First stroke
    a1.d_2.f1(
      drawScope,
      color,
      E.d_2.a(center - 80f, 0f),
      E.d_2.a(center - 250f, height),
      10f,
      1,
      480,
    )

    // Second stroke
    a1.d_2.f1(
      drawScope,
      color,
      E.d_2.a(center + 80f, 0f),
      E.d_2.a(center + 250f, height),
      10f,
      1,
      480,
    )
  }
}
