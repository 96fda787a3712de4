/*
 * Negates and then halves its input. For example, 1080 gives -540, and 5 gives -2 because division
 * truncates.
 */
package app.conduct

object NegativeHalfInt : (Int) -> Int {
    override fun invoke(i : Int): Int {
        return (-i) / 2
    }
}
