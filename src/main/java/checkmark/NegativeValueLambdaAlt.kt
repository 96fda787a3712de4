/*
 * Returns -100 for every input, ignoring size, like NegativeValueLambda.
 */
package checkmark

import kotlin.jvm.internal.Lambda

object NegativeValueLambdaAlt : Lambda<Int>(1), (Int) -> Int {
    override fun invoke(size: Int): Int {
        return -100
    }
}
