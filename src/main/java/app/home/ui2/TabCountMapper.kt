/*
 * Casts to Number and truncates, for example 2.9 becomes 2. Non-numbers or null throw.
 */
package app.home.ui2

object TabCountMapper : (Any?) -> Int {
    override fun invoke(value: Any?): Int {
        return (value as Number).toInt()
    }
}
