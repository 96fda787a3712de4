/*
 * When invoked, sets state to a Dp built from the stored value.
 */
package app.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class DpStateSetter(val value: Float, val state: MutableState<Dp>) : () -> Unit {
    override fun invoke() {
        state.value = Dp(value)
    }
}
