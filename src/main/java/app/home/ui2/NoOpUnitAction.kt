/*
 * A shared no-argument callback whose body is empty, so invoking it does nothing.
 */
package app.home.ui2

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
