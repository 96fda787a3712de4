/*
 * Ignores scope; passes HundredValueLambda to f0_2.e and combines it through b with f0_2.a(null,
 * 3).
 */
package checkmark

import d0.f0_2
import d0.q_2
import kotlin.jvm.internal.Lambda

object ColorSchemeLambda : Lambda<Any>(1), (q_2) -> Any {
    override fun invoke(scope: q_2): Any {
        return f0_2.e(HundredValueLambda).b(f0_2.a(null, 3))
    }
}
