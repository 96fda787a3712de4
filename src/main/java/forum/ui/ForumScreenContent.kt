/*
 * Bundles the forum screen's view model, padding, top bar, list state and callbacks into a
 * parameterless composable. The whole screen can then be handed over as a single slot.
 */
package forum.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * Shows the forum screen content with the given state and callbacks.
 */
private class ForumScreenContent(
    private val viewModel: ForumViewModel,
    private val contentPadding: PaddingValues,
    private val topBar: ForumTopBar,
    private val listState: (Any?) -> Any?,
    private val onNavigate: NavigateCallback,
    private val onPostClick: (CommunityActionData) -> Unit,
    private val onItemClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Delegates entirely to maybeShowForumImagesFullScreen. Note that onNavigate is passed
        // before the post, item and retry callbacks, unlike the constructor order.
        maybeShowForumImagesFullScreen(viewModel, contentPadding, topBar, onNavigate, listState, onPostClick, onItemClick, onRetry)
    }
}
