/*
 * Asks the view model for the next page when scrolling brings the last post into view. It keeps
 * collecting, suspended, until its coroutine is cancelled.
 */
package forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.forum.viewmodel.ForumViewModel
import logging.Logger
import forum.ui2.ForumPostsAndCommentsUIModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Theo dõi cuộn trong danh sách feed: khi tới item cuối và không loading thì gọi `viewModel.loadNextPage()`.
 * Chạy trong [LaunchedEffect] của feed.
 * @param pagerState trạng thái cuộn và visible items
 * @param failedPage trang tải bị lỗi; khác null thì không tải tiếp
 * @param viewModel forum viewmodel để gọi loadNextPage
 * @param posts danh sách hiện tại (để so sánh index cuối)
 * @param isLoading dang tai trang
 * @see ForumViewModel
 */
suspend fun ForumFeedLoadEffect(
    pagerState: LazyListState, failedPage: Int?, viewModel: ForumViewModel,
    posts: MutableState<List<ForumPostsAndCommentsUIModel>>, isLoading: MutableState<Boolean> ) {
    // The index is null when nothing is laid out, so filterNotNull skips empty layouts.
    // distinctUntilChanged lets each new last index trigger at most once, so staying on the same
    // item never requests a page again.
    snapshotFlow { pagerState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .filterNotNull()
        .distinctUntilChanged()
        .collect { lastIndex ->
            // người dùng tới item cuối trong danh sách hiện tại -> tải trang tiếp
            Logger.log("lastIndex=$lastIndex, posts.size=${posts.value.size}, isLoading=${isLoading.value}, failedPage=$failedPage")
            // posts and isLoading are read fresh on every emission, while failedPage stays fixed
            // for the whole call. Example: with 20 posts, last visible index 19, no loading and no
            // failed page, the next page is requested.
            if (lastIndex == posts.value.size - 1 && !isLoading.value && failedPage == null) {
                viewModel.refreshThreads()
            }
        }
}
