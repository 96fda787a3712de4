/*
 * Returns its input unchanged. As a target offset, this makes content slide out one full width to
 * the right.
 */
package app.conduct

object UnboxIntAlt : (Int) -> Int {
    override fun invoke(i : Int): Int {
        return +i
    }
}
