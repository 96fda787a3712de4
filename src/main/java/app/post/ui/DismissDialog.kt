/*
 * Works exactly like ClearSelection: it closes the dialog, nulls the selected id and then runs the
 * action's onClick, in that order.
 */
package app.post.ui

import androidx.compose.runtime.MutableState
import forum.ui2.ForumMenuItem.MenuAction

/**
 * Clear selection state.
 */
class DismissDialog(
    private val model: MenuAction,
    private val showDialog: MutableState<Boolean>,
    private val selectedId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        selectedId.value = null
        model.onClick()
    }
}
