/*
 * Runs the wrapped action exactly once on every call, whatever the kind value.
 */
package app.home.compose

class ActionRunner(
    private val action: Function0<Unit?>,
    private val kind: Int
) : Function0<Unit?> {
    override fun invoke() {
        if (kind != 0 && kind != 1) {
            action.invoke()
            return
        }
        action.invoke()
    }
}
