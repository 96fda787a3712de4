/*
 * String callback that marks the forum action COMPLETED and then sets the flag to true; kind 0
 * routes the flag write through CloseIconLambdas.setState, other kinds assign it directly.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import forum.ui2.ForumActionState

class DismissHandler(
    private val stateHolder: MutableState<ForumActionState?>,
    private val flagState: MutableState<Boolean>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                stateHolder.value = ForumActionState.COMPLETED
                setState(flagState, true)
            }
            else -> {
                stateHolder.value = ForumActionState.COMPLETED
                flagState.value = true
            }
        }
    }
}
