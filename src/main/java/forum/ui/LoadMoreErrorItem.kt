/*
 * Shows a retry row after a failed page load. Reading the flag by delegation recomposes the row
 * when loading changes, and retry calls loadMore.
 */
package forum.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import app.forum.viewmodel.ForumViewModel

@Composable
fun LoadMoreErrorItem(viewModel: ForumViewModel, isLoadingMore: State<Boolean>, retryIconRes: Int?) {
    val loadingMore by isLoadingMore
    ForumLoadErrorRow(
        message = "Failed to load more posts. ",
        loading = loadingMore,
        onRetry = { viewModel.clearThreads() },
        iconRes = retryIconRes
    )
}
