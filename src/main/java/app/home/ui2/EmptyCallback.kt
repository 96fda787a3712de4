/*
 * A reusable no-op callback for close actions that should do nothing.
 */
package app.home.ui2

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
