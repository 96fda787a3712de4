/*
 * Callable that writes a fixed value into a Boolean state, then runs the wrapped action.
 */
package app.introduction.quicktour

import androidx.compose.runtime.MutableState

class FlagSetterAction(
    private val flagState: MutableState<Boolean>,
    private val action: () -> Unit,
    private val flagValue: Boolean
) : () -> Unit {
    override fun invoke() {
        flagState.value = flagValue
        action()
    }
}
