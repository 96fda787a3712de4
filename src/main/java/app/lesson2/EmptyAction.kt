/*
 * A single shared no-op for places that expect a () -> Unit.
 */
package app.lesson2

internal object EmptyAction : () -> Unit {
    override fun invoke() { }
}
