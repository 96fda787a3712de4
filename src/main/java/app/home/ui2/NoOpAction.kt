/*
 * A shared no-argument callback that does nothing when invoked and returns Unit.
 */
package app.home.ui2

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
