/*
 * Keeps a single stateless lambda object, wrapped once by a_2 and stored in lambdaMaybeLater, that
 * passes the literal label "Maybe later" to Q2_2.b together with fixed styling arguments.
 */
package app.subscription.ui

import E0.j_2
import E1.q_2
import E1.v_2
import M0.a_2
import N1.o_2
import k0.y0_2
import x0.Q2_2
import z1.K_2

/** Holder of the cached composable lambda for the "Maybe later" button content. */
object MaybeLaterSingletons {
    val lambdaMaybeLater = a_2(-1692736091, MaybeLaterButtonContent, false)

    /** Content of the "Maybe later" TextButton. */
    object MaybeLaterButtonContent : Function3<y0_2, j_2, Int, Unit> {
        override operator fun invoke(
            buttonScope: y0_2,
            composer: j_2,
            currentComposer: Int,
        ) {
            // Skip when nothing changed and the composer allows skipping
            if ((currentComposer and 0x51) == 16 && composer.r()) {
                // Reached only when the flags masked with 0x51 equal 16, meaning bit 4 is set and
                // bits 0 and 6 are clear, and composer.r() also returns true; 0x10 qualifies, 0x11
                // and 0x50 do not.
                composer.u()
            } else {
                Q2_2.b(
                    "Maybe later", null, 0L, 0L, null, null,
                    q_2.a(v_2.a(2131296266)),
                    0L, null, null, 0L, 0, false, 0, 0, null,
                    K_2(0L, o_2.g(14), null, null, 0L, 0, 0L, null, 16777213),
                    composer, 6, 1572864, 65470,
                )
            }
        }
    }
}
