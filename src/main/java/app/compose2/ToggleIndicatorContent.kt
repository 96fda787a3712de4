/*
 * Wraps a boolean state as a composable lambda that passes its current value, with null, to
 * B0.i0_2.a, recomposing when it changes.
 */
package app.compose2

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ToggleIndicatorContent(private val checked: MutableState<Boolean>): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RadioButton(checked.value, null)
    }
}
