/*
 * Provides a no-argument callback object whose invocation does nothing, for places that require an
 * action.
 */
package app.home.ui2

object EmptyCallback2 : () -> Unit {
    override fun invoke() {
    }
}
