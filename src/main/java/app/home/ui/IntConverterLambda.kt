/*
 * Returns the index unchanged, so it serves as a lazy list key.
 */
package app.home.ui

object IntConverterLambda : (Int) -> Any {
    override fun invoke(p1: Int): Any =
        p1
}
