/*
 * Watches the pager's currentPage as snapshot state and, on each change, passes the levelId of the
 * song at that index to the select action.
 */
package app.home.lessons

import androidx.compose.runtime.snapshotFlow
import app.veldevia.LevelSongUiModel
import androidx.compose.foundation.pager.PagerState

private suspend fun levelPagerCoroutine(
    pagerState: PagerState,
    viewModel: SelectSongAction,
    songList: List<LevelSongUiModel>
) {
    // snapshotFlow emits once, then only on distinct changes; collect suspends until cancelled.
    snapshotFlow { pagerState.currentPage }.collect { page ->
        val song = songList[page]
        viewModel.invoke(song.id)
    }
}
