/*
 * A no-argument callback that passes every invocation on to the wrapped action.
 */
package app.subscription2

internal class ForwardingUnitActionB(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
