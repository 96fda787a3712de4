/*
 * Maps a pager page index to that page's composable body, so a pager can call one instance for
 * every page. Page 0 gets a pull-to-refresh list. Page 1 gets the header list, wired with the
 * post, item and retry callbacks. Page 2 gets notifications, whose navigation requests go to
 * onNavigate.
 */
package forum.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * Content of one forum pager page; pages 0 to 2 each show their own list.
 */
class ForumPagerContent(
    private val viewModel: ForumViewModel,
    private val contentPadding: PaddingValues,
    private val topBar: ForumTopBar,
    private val listState: (Any?) -> Any?,
    private val onPostClick: (CommunityActionData) -> Unit,
    private val onItemClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onNavigate: NavigateCallback
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // Any index outside 0..2 composes nothing, so a pager with more than three pages would
        // show blank pages; pagerScope is never read.
        when (page) {
            0 -> PullRefreshList(viewModel, contentPadding, topBar)
            1 -> RefreshHeader(
                viewModel,
                contentPadding,
                listState,
                onPostClick, onItemClick, onRetry
            )

            // The trailing lambda forwards each navigation argument unchanged to onNavigate.
            2 -> NotificationsScreen(viewModel, contentPadding) { onNavigate(it) }

            else -> {}
        }
    }
}
