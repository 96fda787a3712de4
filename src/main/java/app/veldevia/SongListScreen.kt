/*
 * Renders the song list through the fragment. It sets the low bit of its stored changed flags,
 * runs them through updateChangedFlags, and forwards the songs, both listeners, the composer and
 * those flags to renderSongList.
 */
package app.veldevia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SongListScreen(
    private val fragment: VeldeViaFragment,
    private val songs: List<LevelSongUiModel>,
    private val onSongClick: SongSelectListener,
    private val onPlayClick: PlayClickListener,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val changed =
            updateChangedFlags(this.changed or 1)
        fragment.renderSongList(
            songs = songs,
            onSongClick = onSongClick,
            onPlayClick = onPlayClick,
            composer,
            changed
        )
    }
}
