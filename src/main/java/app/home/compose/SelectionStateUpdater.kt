/*
 * Writes a callback's value into the shared state. Kind 0 stores the selected HomeTab; any other
 * kind stores the width of a measured size.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class SelectionStateUpdater(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as HomeTab
            else -> state.value = (value as IntSize).width
        }
    }
}
