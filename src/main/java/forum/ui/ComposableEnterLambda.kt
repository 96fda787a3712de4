/*
 * Returns p1.a applied to 1, the result of e0.l_2.d(400, 0, null, 6), and d0.s_2.a.
 */
package forum.ui

object ComposableEnterLambda : (d0.q_2) -> Any? {
    override fun invoke(p1: d0.q_2): Any? {
        return p1.a(
            1,
            e0.l_2.d(400, 0, null, 6),
            d0.s_2.a
        )
    }
}
