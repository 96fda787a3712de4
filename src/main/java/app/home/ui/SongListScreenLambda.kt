/*
 * Wraps a call to showSongs as a (Composer, Int) function so the song list can be recomposed as a
 * standalone lambda. It holds the list state, a provider for the current songs and the row
 * callbacks, and passes the stored flags with the low bit set.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.sections.SongItemUiModel

class SongListScreenLambda(
    private val listState: LazyListState,
    private val songsProvider: () -> List<SongItemUiModel>,
    private val onSongClick: (String) -> Unit,
    private val isFavorite: (SongItemUiModel) -> Boolean,
    private val onAddFavorite: (String) -> Unit,
    private val onRemoveFavorite: (String) -> Unit,
    private val changedFlags: Int
):(Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val changedFlag = updateChangedFlags(changedFlags or 1)
        showSongs(
            listState,
            songsProvider,
            onSongClick,
            isFavorite,
            onAddFavorite,
            onRemoveFavorite,
            composer,
            changedFlag)

    }

}
