/*
 * Ignores scope; passes NegativeValueLambda to f0_2.g and combines it through b with f0_2.b(null,
 * 3).
 */
package checkmark

import d0.f0_2
import d0.q_2
import kotlin.jvm.internal.Lambda

object TypographyLambda : Lambda<Any>(1), (q_2) -> Any {
    override fun invoke(scope: q_2): Any {
        return f0_2.g(NegativeValueLambda).b(f0_2.b(null, 3))
    }
}
