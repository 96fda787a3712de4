/*
 * Dispatches callbacks by kind: passing a song id on, storing an id and raising a flag in two
 * states, or opening a forum post. target and
 * source are cast for each kind without checks.
 */
package app.home.ui

import forum.ui.ConfirmNavigate
import app.forum.viewmodel.ForumViewModel
import app.ui.sections.VeldeViaUiModel
import androidx.compose.runtime.MutableState

class ActionLambda(private val kind: Int, private val target: Any, private val source: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // target is called with the id of the VeldeViaUiModel held in source, not with p1.
            0 -> {
                // (String) -> Unit
                val id = p1 as String
                (target as (String) -> Unit).invoke((source as VeldeViaUiModel).id)
                return Unit
            }
            // The id is written before the Boolean is set to true, so anything that reacts to the
            // flag finds the id already stored.
            1 -> {
                // (String) -> Unit
                val id = p1 as String
                (target as MutableState<String>).value = id
                (source as MutableState<Boolean>).value = true
                return Unit
            }
            else -> {
                // (String) -> Unit
                val id = p1 as String
                val viewModel = target as ForumViewModel
                // checkBlockStatus receives the id together with a ConfirmNavigate built from the same
                // view model, the same id and source.
                viewModel.checkBlockStatus(id, ConfirmNavigate(viewModel, id, source as androidx.navigation.NavHostController))
                return Unit
            }
        }
    }
}
