/*
 * Provides an action that takes no arguments and does nothing.
 */
package app.home.ui2

class EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
