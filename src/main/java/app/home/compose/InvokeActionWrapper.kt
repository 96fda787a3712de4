/*
 * Wraps an action so that invoking the wrapper runs it; invoke does not read kind.
 */
package app.home.compose

class InvokeActionWrapper(
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = action()
}
