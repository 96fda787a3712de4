/*
 * Kinds 0 and 1 both set the shared state to false. (A further kind that R8 merged in wraps a lazy
 * list's interval content, a library's own lambda that the library provides.)
 */
package forum.ui

import androidx.compose.runtime.MutableState

class StateResetLambda(val kind: Int, val state: MutableState<Boolean>) : () -> Any {
    override fun invoke(): Any {
        if (kind != 0) {
            state.value = false
            return Unit
        }

        state.value = false
        return Unit
    }
}
