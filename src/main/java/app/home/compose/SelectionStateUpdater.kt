/*
 * Writes a callback's value into the shared state. Kind 0 stores the selected HomeTab; any other
 * kind stores the result of a(), shifted right by 32 and converted to Int.
 */
package app.home.compose

import androidx.compose.runtime.MutableState

class SelectionStateUpdater(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as HomeTab
            else -> state.value = ((value as o1.u_2).a() shr 32).toInt()
        }
    }
}
