/*
 * Fills a LazyGridScope with one cell per HeaderUIModel and uses LazyGridItems for the content of
 * each cell.
 */
package app.home.ui

import app.ui.sections.HeaderUIModel
import com.lorsaria.amped.home.SongDetailClickReference
import androidx.compose.foundation.lazy.grid.LazyGridScope

class GridBuilderAction(
    private val items: List<HeaderUIModel>,
    private val spacing: Float,
    private val navigator: SongDetailClickReference
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Keys each cell by id so it keeps its state when the list reorders, and duplicate ids
        // make the grid throw. A null span leaves every cell one column wide.
        scope.items(
            count = items.size,
            key = { index -> items[index].id },
            span = null,
            itemContent = LazyGridItems(items, spacing, navigator)
        )
    }
}
