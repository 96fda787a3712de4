/*
 * A click handler that toggles one shared nullable index. For index 2, a value of null or 5
 * becomes 2 and a value of 2 becomes null, so at most one item stays selected.
 */
package app.post.ui

import androidx.compose.runtime.MutableState

/**
 * Selects the given index, or clears the selection if it is already selected.
 */
class ToggleSelection(
    private val index: Int,
    private val selected: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = if (selected.value == null) {
            index
        } else {
            if (selected.value != index) {
                index
            } else {
                null
            }
        }
    }
}
