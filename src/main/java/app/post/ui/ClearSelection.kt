/*
 * When invoked, it hides the dialog, clears the selected id and then calls the action's onClick,
 * so both state writes happen before the action runs.
 */
package app.post.ui

import androidx.compose.runtime.MutableState
import forum.ui2.ForumMenuItem.MenuAction

/**
 * Clear selection state.
 */
class ClearSelection(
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
