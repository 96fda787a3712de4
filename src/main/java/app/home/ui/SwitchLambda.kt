/*
 * Packs three unrelated callbacks into one Function1 whose branch is chosen by kind, with target
 * and callback cast to whatever that branch expects. Kind 0 refreshes favourites and hands the
 * found song to a song callback; any other kind sets two states so a forum view counts as
 * submitted.
 */
package app.home.ui

import com.lorsaria.amped.models.VeldeVia
import androidx.compose.runtime.MutableState
import forum.ui2.ForumViewState

class SwitchLambda(
    val kind: Int,
    val target: Any,
    val callback: Any,
) : Function1<Any?, Any?> {
    /**
     * This is a shortcut for the kind 0 branch: the view model becomes target and the song
     * callback becomes callback.
     */
    constructor(viewModel: FamousSongsViewModel, callback: (VeldeVia) -> Unit) : this(0, viewModel, callback)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val id = value as String
                val viewModel = target as FamousSongsViewModel
                // The no-argument syncFavorites runs before the lookup, and findSong must find the
                // id, because a null result makes the !! below throw.
                viewModel.syncFavorites()
                (callback as ((VeldeVia) -> Unit)).invoke(viewModel.findSong(id)!!)
                Unit
            }
            else -> {
                val s = value as String
                val viewState = ForumViewState.SUBMITTED
                val mutableState = target as MutableState<Any?>
                mutableState.value = viewState
                val mutableState2 = callback as MutableState<Any?>
                mutableState2.value = true
                Unit
            }
        }
    }
}
