/*
 * Shared no-argument callback whose invoke does nothing, for optional actions.
 */
package forum.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
