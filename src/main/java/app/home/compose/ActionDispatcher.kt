/*
 * Runs one of four no-argument actions, chosen by kind. Each branch casts target and state to the
 * types it expects, so a mismatched pair is not caught when the object is built and only fails
 * with ClassCastException when invoked.
 */
package app.home.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel
import app.lesson2.LessonProgressStore
import app.lesson2.SaveProgressAction
import app.lesson2.shouldSave
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionDispatcher(
    val kind: Int,
    val target: Any,
    val state: Any,
) : () -> Any? {
    /**
     * Builds the kind 3 dialog variant, which is handled by the else branch: invoking it closes
     * the dialog flag and then runs the action.
     */
    constructor(state: MutableState<Boolean>, action: DialogAction) : this(kind = 3, target = action, state = state)

    override fun invoke(): Any? = when (kind) {
        // The dialog flag is closed before the picker is launched for any image MIME type.
        0 -> {
            (state as MutableState<Boolean>).value = false
            (target as ManagedActivityResultLauncher<String, *>).launch("image/*")
        }
        1 -> {
            (target as () -> Unit)()
            (state as ForumViewModel).resetComments()
        }
        2 -> {
            val scope = state as CoroutineScope
            val store = target as LessonProgressStore
            // Returns true only when a save coroutine was started in the scope, and false when
            // shouldSave() reports there is nothing to save.
            if (store.shouldSave()) {
                scope.launch(block = SaveProgressAction(store, null))
                true
            } else {
                false
            }
        }
        else -> {
            (state as MutableState<Boolean>).value = false
            (target as DialogAction)()
        }
    }
}
