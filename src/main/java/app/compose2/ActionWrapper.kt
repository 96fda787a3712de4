/*
 * A function object whose invoke simply runs the wrapped action.
 */
package app.compose2

class ActionWrapper(val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
