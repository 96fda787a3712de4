/*
 * A two-mode callback: mode 0 passes a comment id to ForumViewModel.reportProfile, and any other
 * mode paints into a draw scope. The mode also decides how owner, first and second are cast, so a
 * mismatched instance fails with ClassCastException on its first call. Drawing paints one
 * highlight range, then sets an optional clip, then draws the paragraph, and the clip is undone in
 * a finally block.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel

class DrawOrRegisterLambda(private val owner: Any?, private val first: Any?, private val second: Any?, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 wraps first and second in E1.V_2 with a leading 1 and passes it along
                // with the id.
                val commentId = arg as String
                (owner as ForumViewModel).reportProfile(
                    commentId,
                    E1.V_2(
                        1,
                        first as E0.r0_2<*>,
                        second as E0.r0_2<*>))
            }
            else -> {
                val drawScope = arg as a1.d_2
                val theme = owner as s0.n0_2
                val textLayoutResult = theme.d()
                // When theme.d() returns null, nothing is drawn at all, not even the highlight.
                if (textLayoutResult != null) {
                    val canvas = drawScope.V0().a()
                    val selection = (theme.x.value as z1.J_2).a
                    val composition = (theme.y.value as z1.J_2).a
                    val selectionColor = theme.w
                    val shape = second as F1.z_2
                    val tl = textLayoutResult.a
                    val paint = theme.v
                    val input = tl.a
                    // Only one range is highlighted. Selection comes first, then composition, then
                    // first's b_4, and each is used only when z1.J_2.b returns false for it.
                    if (!z1.J_2.b(selection)) {
                        paint.i(selectionColor)
                        val start = shape.b(z1.J_2.e(selection))
                        val end = shape.b(z1.J_2.d(selection))
                        // Both ends are mapped through shape.b. When they land on the same offset
                        // the path is skipped, so an empty range draws nothing.
                        if (start != end) {
                            canvas.s(tl.k(start, end), paint)
                        }
                    } else if (!z1.J_2.b(composition)) {
                        val bg = input.b.b()
                        // 16L marks an unspecified color
                        val tintColor = if (bg == 16L) Y0.L_2.b else bg
                        // The tint keeps tintColor and scales Y0.L_2.d(tintColor) by 0.2, so a
                        // value of 1.0 becomes 0.2.
                        paint.i(
                            Y0.L_2.b(
                                Y0.L_2.d(tintColor) * 0.2f,
                                tintColor
                            )
                        )
                        val start = shape.b(z1.J_2.e(composition))
                        val end = shape.b(z1.J_2.d(composition))
                        if (start != end) {
                            canvas.s(tl.k(start, end), paint)
                        }
                    } else {
                        val tfv = first as F1.H_2
                        if (!z1.J_2.b(tfv.b_4)) {
                            paint.i(selectionColor)
                            val selRange = tfv.b_4
                            val start = shape.b(z1.J_2.e(selRange))
                            val end = shape.b(z1.J_2.d(selRange))
                            if (start != end) {
                                canvas.s(tl.k(start, end), paint)
                            }
                        }
                    }
                    val hasTruncation = tl.d()
                    var truncationApplied = false
                    // The clip is set only when tl.d() is true and K1.o_2.a(input.f, 3) is false.
                    // truncationApplied records this for the finally block.
                    if (hasTruncation && !K1.o_2.a(input.f, 3)) {
                        truncationApplied = true
                        val layout = tl.c
                        // tl.c packs two ints into one Long, with the high 32 bits first and the
                        // low 32 bits second, so 0x0000006400000032 yields 100 and 50.
                        val r = kotlin.jvm.internal.K_2.b((layout shr 32).toInt(), (layout and 0xffffffffL).toInt())
                        val rect = Ae.a_2.b(0L, r)
                        // canvas.e() runs before the clip and is matched only by the canvas.r() in
                        // finally, which also checks truncationApplied.
                        canvas.e()
                        canvas.t(rect, 1)
                    }
                    val span = input.b.a
                    val text = span.a
                    val layout = span.m ?: K1.i_2.b
                    val shadow = span.n ?: Y0.s0_2.d
                    val decoration = span.p ?: a1.g_2.a
                    try {
                        val fonts = text.o()
                        val paragraph = tl.b
                        if (fonts != null) {
                            // When text is the K1.k_2.a_2.a instance, fixed values replace
                            // text.k() and text.l(): 1.0f alpha here and Y0.L_2.b for the color
                            // below.
                            val alpha = if (text !== K1.k_2.a_2.a) text.k() else 1.0f
                            paragraph.h(canvas, fonts, alpha, shadow, layout, decoration, 3)
                        } else {
                            val color = if (text !== K1.k_2.a_2.a) {
                                text.l()
                            } else {
                                Y0.L_2.b
                            }
                            paragraph.g(canvas, color, shadow, layout, decoration, 3)
                        }
                    } finally {
                        // Undo the clip to the layout bounds
                        if (truncationApplied) {
                            canvas.r()
                        }
                    }
                }
            }
        }
    }
}
