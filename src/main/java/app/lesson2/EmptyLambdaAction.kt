/*
 * A single shared no-argument callback with no effect.
 */
package app.lesson2

/** Lambda that does nothing. */
internal object EmptyLambdaAction : () -> Unit {
    override fun invoke() {
    }
}
