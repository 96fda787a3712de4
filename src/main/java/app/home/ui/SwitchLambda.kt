/*
 * Packs three unrelated callbacks into one Function1 whose branch is chosen by kind, with target
 * and callback cast to whatever that branch expects. Kind 0 refreshes favourites and hands the
 * found song to a song callback. Kind 1 returns a one-line description of the value with a marker
 * prefix, and any other kind sets two states so a forum view counts as submitted.
 */
package app.home.ui

import com.lorsaria.amped.models.VeldeVia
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
            1 -> {
                val command = value as F1.k_2
                // The prefix is " > " only when target is this very instance, and three spaces
                // otherwise, so an equal but separate object still gets spaces.
                val builder = StringBuilder(if (target === command) " > " else "   ")
                @Suppress("UNUSED_VARIABLE")
                val editCommandProcessor = callback as F1.l_2
                val s: String = when (command) {
                    is F1.a_2 -> "CommitTextCommand(text.length=${command.a.a.length}, newCursorPosition=${command.b})"
                    is F1.F_2 -> "SetComposingTextCommand(text.length=${command.a.a.length}, newCursorPosition=${command.b})"
                    is F1.E_2 -> command.toString()
                    is F1.i_2 -> command.toString()
                    is F1.j_2 -> command.toString()
                    is F1.G_2 -> command.toString()
                    is F1.n_2 -> "FinishComposingTextCommand()"
                    is F1.h_2 -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
                }
                builder.append(s).toString()
            }
            else -> {
                val s = value as String
                val viewState = ForumViewState.SUBMITTED
                val mutableState = target as E0.r0_2<Any?>
                mutableState.value = viewState
                val mutableState2 = callback as E0.r0_2<Any?>
                mutableState2.value = true
                Unit
            }
        }
    }
}
