/*
 * Confirms a pending action. The id held in q is passed to viewModel.blockUser along with
 * UnitLambda, then the dialog flag is cleared and q is reset to null.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel
import app.forum.viewmodel.UnitLambda

class ClearSearchAction(
    val viewModel: ForumViewModel,
    val q: MutableState<String?>,
    val isSearching: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // q must be non-null when this runs, or the !! operator throws.
        val value = q.value!!
        viewModel.blockUser(value, UnitLambda)
        isSearching.value = false
        q.value = null
    }
}
