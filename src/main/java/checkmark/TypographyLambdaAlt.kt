/*
 * Same chain as TypographyLambda, except that f0_2.g receives a function returning 100 instead of
 * -100.
 */
package checkmark

import d0.f0_2
import d0.q_2
import kotlin.jvm.internal.Lambda

object TypographyLambdaAlt : Lambda<Any>(1), (q_2) -> Any {
    override fun invoke(scope: q_2): Any {
        return f0_2.g(HundredValueLambdaAlt)
            .b(f0_2.b(null, 3))
    }
}
