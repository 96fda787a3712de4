/*
 * Does the same cast and truncation as IntValueLambda; null or non-Number arguments throw.
 */
package app.home.ui2

private object IntValueCopyLambda : (Any?) -> Int {
    override fun invoke(value: Any?): Int = (value as Number).toInt()
}
