/*
 * Enter transition chooser: when scope.d().b.u is "guides" it returns scope.c with e0.l_2.d(400,
 * 0, null, 6) and d0.r_2.a, otherwise null.
 */
package com.lorsaria.amped.home

object GuidesDefaultEnterTransition : (d0.q_2<i4.h_2>) -> Any? {
    override fun invoke(scope: d0.q_2<i4.h_2>): Any? {
        return when (scope.d().b.u) {
            "guides" -> {
                scope.c(
                        0,
                        e0.l_2.d(400, 0, null, 6),
                        d0.r_2.a
                    )
            }

            else -> null
        }
    }
}
