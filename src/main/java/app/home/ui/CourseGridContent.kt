/*
 * Fills a lazy grid with one cell per group that has entries, each cell rendering those entries
 * through SongListContent2 with the shared spacing and song-detail callback.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.ui.sections.ListedItemUIModel
import com.lorsaria.amped.home.SongDetailClickReference

class CourseGridContent(private val groups: List<ListedItemUIModel>?, private val spacing: Float, private val homeCallback: SongDetailClickReference? ) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // A null group list adds no items, so the grid stays empty.
        if (groups != null) {
            // Only groups that have entries get a grid cell
            scope.items(groups.filter { it.data.isNotEmpty() },
                key = { it.name },
                contentType = { null })
            { item ->
                    PreviewContentLambda(SongListUiState(arrayListOf(item), spacing), 0, homeCallback ?: { _, _, _ -> })()
            }
        }
    }
}
