/*
 * Exit transition chooser: when scope.f().b.u is "guides" it returns scope.a built with
 * e0.l_2.d(400, 0, null, 6) and d0.s_2.a, otherwise null.
 */
package com.lorsaria.amped.home

object GuidesExitTransition : (d0.q_2<i4.h_2>) -> Any? {
    override fun invoke(scope: d0.q_2<i4.h_2>): Any? {
        return when (scope.f().b.u) {
            "guides" -> {
                scope.a(
                        1,
                        e0.l_2.d(400, 0, null, 6),
                        d0.s_2.a
                    )
            }

            else -> null
        }
    }
}
