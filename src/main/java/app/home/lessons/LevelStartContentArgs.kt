/*
 * Bundles the arguments for the dialog's song list so the list can later be drawn from a plain
 * object with no parameters; every value is fixed when the object is built.
 */
package app.home.lessons

import androidx.compose.runtime.Composable
import app.veldevia.LevelSongUiModel

/**
 * Renders the song list of the dialog with the given arguments.
 * 
 * @param fragment The dialog that renders the list.
 * @param lessons The list of songs for the current score modal.
 * @param selectedId The ID of the currently selected song.
 * @param locked Whether the score modal is locked.
 * @param onSongClick Callback for when a lesson is selected.
 * @param onSubscribe Callback for when the user tries to access a locked section.
 */
class LevelStartContentArgs(
    private val fragment: LevelStartDialogFragment,
    private val lessons: List<LevelSongUiModel>,
    private val selectedId: String,
    private val locked: Boolean,
    private val onSongClick: (String) -> Unit,
    private val onSubscribe: () -> Unit,
) {
    /**
     * Forwards each stored value unchanged to fragment.SongList, so the list sees the selection
     * and lock state captured at construction, not any later change.
     */
    @Composable
    fun Content() {
        fragment.SongList(
            songs = lessons,
            selectedSongId = selectedId,
            isSubscribed = locked,
            onSongClick = onSongClick,
            onSubscribe = onSubscribe,
        )
    }
}
