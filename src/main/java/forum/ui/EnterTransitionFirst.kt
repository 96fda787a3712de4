/*
 * A stateless function object that returns scope.a(0, e0.l_2.d(400, 0, null, 6), d0.s_2.a).
 */
package forum.ui

object EnterTransitionFirst : (d0.q_2) -> Any? {
    override fun invoke(scope: d0.q_2): Any? {
        return scope.a(0, e0.l_2.d(400, 0, null, 6), d0.s_2.a)
    }
}
