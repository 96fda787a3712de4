/*
 * Forwards invocation to the wrapped action; invoke does not read kind.
 */
package app.home.compose

class ForwardingAction(
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = action()
}
