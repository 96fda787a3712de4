/*
 * A shared no-op callback for parameters that need a () -> Unit.
 */
package app.compose2

object EmptyAction {
    val instance: () -> Unit = {}
}
