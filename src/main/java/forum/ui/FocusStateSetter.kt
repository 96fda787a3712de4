/*
 * A single callback class writes to one of two kinds of MutableState. Because the casts are
 * unchecked, the state's real value type must match the kind it was built with.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

// Kind 0 stores the new text field value, any other kind stores whether the field is focused.
class FocusStateSetter(val kind: Int, val state: MutableState<*>) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            // Kind 0 requires a TextFieldValue argument. Any other type throws ClassCastException.
            0 -> (state as MutableState<TextFieldValue>).value = value as TextFieldValue
            else -> (state as MutableState<Boolean>).value = (value as FocusState).isFocused
        }
    }
}
