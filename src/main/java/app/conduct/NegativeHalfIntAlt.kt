/*
 * Same negate-and-halve rule. For example, 1080 becomes -540 when used as the entering offset.
 */
package app.conduct

object NegativeHalfIntAlt : (Int) -> Int {
    override fun invoke(i : Int): Int {
        return (-i) / 2
    }
}
