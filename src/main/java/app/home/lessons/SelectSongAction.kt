/*
 * Records a tapped song id as the host state and, when the view model holds a song list, stores
 * that song and its index as the latest selection event.
 */
package app.home.lessons

import logging.Logger

/**
 * Represents the action of selecting a song from the list.
 * The class handles the event propagation when a song is selected by the user.
 * 
 * @param viewModel The ViewModel for managing the level start UI.
 */
class SelectSongAction(
    private val viewModel: LevelStartViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.hostState.value = it
        // If songs is null or no song has this id, only hostState changes and events keeps its
        // previous pair. A match at the third entry gives Pair(2, song).
        viewModel.songs?.let { songs ->
            // Find selected song by Id
            val selected = songs.firstOrNull { lesson ->
            lesson.id == it
        }
            if (selected != null) {
                val index = songs.indexOf(selected)
                viewModel.events.setValue(Pair(index, selected))

                Logger.log("selected song ${selected.id}")
            }
        }
    }
}
