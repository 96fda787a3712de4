/*
 * Constant function that returns 100 for every input, ignoring size.
 */
package checkmark

import kotlin.jvm.internal.Lambda

object HundredValueLambda : Lambda<Int>(1), (Int) -> Int {
    override fun invoke(size: Int): Int {
        return 100
    }
}
