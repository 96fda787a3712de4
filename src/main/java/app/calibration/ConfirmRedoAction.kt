/*
 * Adapts a Boolean callback to a no-argument click, always passing true.
 */
package app.calibration

class ConfirmRedoAction(
    private val onConfirmAction: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirmAction(true)
    }
}
