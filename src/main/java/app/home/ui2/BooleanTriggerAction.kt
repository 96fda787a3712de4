/*
 * Adapts a plain callback to a Boolean listener: the callback runs only on true, and false does
 * nothing.
 */
package app.home.ui2

internal class BooleanTriggerAction(
    private val callback: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            callback.invoke()
        }
    }
}
