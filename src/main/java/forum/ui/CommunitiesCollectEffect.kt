/*
 * Watches a lazy list's last visible index and, when scrolling reaches the final community while
 * hasMoreState is false, re-applies the community controller's selected id to the view model. The
 * suspend function returns only when its coroutine is cancelled, because collect keeps running.
 */
package forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.Community
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

suspend fun CommunitiesCollectEffect(
    label: CoroutineScope,
    listState: LazyListState,
    viewModel: ForumViewModel,
    communitiesState: MutableState<List<Community>>,
    hasMoreState: MutableState<Boolean>
) {
    // filterNotNull drops the empty-layout case, and distinctUntilChanged stops repeat emissions
    // while the same last index stays on screen.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .filterNotNull()
        .distinctUntilChanged()
        .collect(ScrollToEndCollector(viewModel, communitiesState, hasMoreState))
}

class ScrollToEndCollector<T>(val viewModel: ForumViewModel, val listState: MutableState<List<Community>>, val hasMoreState: MutableState<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val index = (value as Number).toInt()
        // On an empty list size - 1 is -1, so any index passes; with 20 items, only an index of 19
        // or more passes.
        val currentCommunities = listState.value
        // Last item reached while hasMoreState is false
        if (
            index >= currentCommunities.size - 1 &&
            !hasMoreState.value
        ) {

            // A null id means nothing is set; otherwise the id is narrowed with toInt() before
            // being passed on.
            val id = viewModel.getSelectedId()
            if (id != null) {
                viewModel.loadCommunityPage(id.toInt())
            }
        }
    }
}
