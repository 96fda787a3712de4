/*
 * Flips the shared expanded state and starts or stops playback to match it.
 */
package app.home.lessons

import androidx.compose.runtime.MutableState
import app.veldevia.LevelSongUiModel

/**
 * Represents the action of toggling the expansion state of a lesson.
 * The class handles the expansion and playback of the selected lesson.
 * 
 */
class ToggleExpandAction(
    private val fragment: LevelStartDialogFragment,
    private val selectedId: String,
    private val locked: Boolean,
    private val lesson: LevelSongUiModel,
    private val expanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Flipping first lets the branch below see the new state: false becomes true and plays
        // selectedId with the snippet lock taken from lesson, while true becomes false and stops
        // playback.
        expanded.value = !expanded.value

        if (expanded.value) {
            fragment.playSong(
                snippetUrl = selectedId,
                isDash = locked,
                isLooping = lesson.audioSnippetIsLocked,
            )
        } else {
            fragment.stopSong()
        }
    }
}
