/*
 * Dispatches a one-argument callback chosen by kind. Kind 0 resolves a song id to a VeldeVia,
 * kind 1 clears forum comments before passing the text on, and any other kind fills a lazy list
 * from a list held in state. The types of target and source depend on kind, and every cast is
 * unchecked.
 */
package app.home.ui

import app.comments.ConductViewModel
import app.comments.VisibleItemContent
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.models.VeldeVia
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class KeyedActionLambda(private val kind: Int, private val target: Any, private val source: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // (String) -> Unit
                val id = p1 as String
                // The !! throws NullPointerException when findSong returns null, so target only
                // ever receives a song that was found.
                val song = (source as FamousSongsViewModel).findSong(id)!!
                (target as (VeldeVia) -> Unit).invoke(song)
                return Unit
            }
            // resetComments runs first, so the done callback receives the comment after the
            // comments have been cleared.
            1 -> {
                // (String) -> Unit
                val comment = p1 as String
                (target as ForumViewModel).resetComments()
                (source as (String) -> Unit).invoke(comment)
                return Unit
            }
            else -> {
                // LazyListScope.() -> Unit
                val listScope = p1 as LazyListScope
                val state = target as MutableState<List<Any?>>
                // The item count is read once from the state's current list. ForwardLambda with 3
                // supplies the keys, and VisibleItemContent draws each row from the same state.
                val keys = state.value.size
                val keyer = ForwardLambda(state, 3)
                val itemContent = VisibleItemContent(source as ConductViewModel, state)
                listScope.items(count = keys, key = keyer as (Int) -> Any) { itemContent(this, it) }
                return Unit
            }
        }
    }
}
