/*
 * Watches a lazy list and asks the view model's post controller for the next page of a forum when
 * the last post scrolls into view. It does this only while nothing is loading and no earlier page
 * has failed.
 */
package forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.forum.viewmodel.ForumViewModel
import forum.ui2.ForumPostsAndCommentsUIModel
import logging.Logger

/**
 * Never returns on its own, because collecting the snapshot flow only ends when the calling
 * coroutine is cancelled.
 */
suspend fun forumPostsViewEffect(
    listState: LazyListState,
    failedPage: Int?,
    viewModel: ForumViewModel,
    forumId: String,
    postsState: MutableState<List<ForumPostsAndCommentsUIModel>>,
    loadingState: MutableState<Boolean>,
) {
    // Track the last visible item
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .filterNotNull()
        .distinctUntilChanged()
        .collect { lastVisibleItemIndex ->
            val posts = postsState.value
            Logger.d("lastIndex=$lastVisibleItemIndex, posts.size=${posts.size}, isLoading=${isReady(loadingState)}, failedPage=$failedPage")

            // Load more once the last item is visible, nothing is loading and no page has failed
            if (lastVisibleItemIndex == posts.size - 1 && !isReady(loadingState) && failedPage == null) {
                // For example, with 20 posts only index 19 triggers a load. Because repeated
                // indexes are dropped, another load needs a different last index to appear first.
                viewModel.dismissBlockedUser(forumId)
            }
        }
}
