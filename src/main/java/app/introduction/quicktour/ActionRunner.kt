/*
 * Wraps a no-argument action as a Function0; every kind, including unknown values, simply calls
 * the action.
 */
package app.introduction.quicktour

internal class ActionRunner(
    private val action: () -> Unit,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> action()
            1 -> action()
            2 -> action()
            else -> action()
        }
    }
}
