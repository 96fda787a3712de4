/*
 * Casts its argument to Number and truncates it to Int, so 2.9 becomes 2.
 */
package app.home.ui2

private object IntValueLambda : (Any?) -> Int {
    override fun invoke(value: Any?): Int = (value as Number).toInt()
}
