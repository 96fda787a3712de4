/*
 * Returns its argument unchanged, used here as a full-width slide offset.
 */
package app.conduct

object UnboxInt : (Int) -> Int {
    override fun invoke(i : Int): Int {
        return +i
    }
}
