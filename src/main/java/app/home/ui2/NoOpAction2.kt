/*
 * Shared callback that does nothing when invoked.
 */
package app.home.ui2

object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // Intentionally left empty.
    }
}
