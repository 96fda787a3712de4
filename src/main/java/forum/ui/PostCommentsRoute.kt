/*
 * Reads postId and the optional scrollTo from the back-stack entry and starts a coroutine keyed on
 * postId. It then renders the post with its comments using the injected callbacks. Navigating up
 * is wired to navController. Toast messages go to MessageSink, which discards them.
 */
package forum.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * Navigation destination showing a post and its comments.
 */
private class PostCommentsRoute(
    private val navController: i4.D_2,
    private val viewModel: ForumViewModel,
    private val scrollState: k0.q0_2,
    private val onLike: (CommunityActionData) -> Unit,
    private val onReply: (CommunityActionData) -> Unit,
    private val onReaction: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    private val onBack: () -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing postId throws IllegalArgumentException during composition, so this route must
        // always be reached with that argument.
        val postId = backStackEntry.arguments?.getString("postId")
            ?: throw IllegalArgumentException("postId is required for ForumCommentsView")
        // scrollTo may be absent; it is then passed on as null.
        val scrollToCommentId = backStackEntry.arguments?.getString("scrollTo")

        // Keyed on postId alone, so the effect restarts when the post changes but not when only
        // scrollTo changes.
        LaunchedEffect(postId) {
            SwitchToCommentsCoroutine(postId, scrollToCommentId)
        }

        // registerParseCompletionCallback receives navController::navigateUp, so that callback
        // pops this destination.
        renderCommunityContent(
            viewModel = viewModel,
            postId = postId,
            commentId = scrollToCommentId,
            scrollState = scrollState,
            registerParseCompletionCallback = navController::navigateUp,
            navigate = NoOpConsumer.forNavigation,
            showToast = MessageSink,
            onLike = onLike,
            onReply = onReply,
            onReaction = onReaction,
            onBack = onBack
        )
    }

}
