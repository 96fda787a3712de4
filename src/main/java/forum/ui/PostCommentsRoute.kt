/*
 * Reads postId and the optional scrollTo from the back-stack entry and starts a coroutine keyed on
 * postId. It then renders the post with its comments using the injected callbacks. Navigating up
 * is wired to navController. Toast messages go to MessageSink, which discards them.
 */
package forum.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import forum.ui2.CommentType
import forum.ui2.PostMode
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * Navigation destination showing a post and its comments.
 */
class PostCommentsRoute(
    private val navController: NavHostController,
    private val viewModel: ForumViewModel,
    private val scrollState: PaddingValues,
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
            (SwitchToCommentsCoroutine(postId, scrollToCommentId, null) as suspend CoroutineScope.() -> Unit)(this)
            // Opened without its post in the lists (a link or a notification): fetch the post.
            if (viewModel.getProfile(postId).value == null) viewModel.checkBlockStatus(postId) {}
        }

        // registerParseCompletionCallback receives navController::navigateUp, so that callback
        // pops this destination.
        // The editor is opened with what it is to write: a comment on this post, a reply under a
        // comment (a reply's reply goes under the same comment), or an edit of the post or a comment.
        val postTitle = viewModel.getProfile(postId).collectAsState().value?.title ?: ""
        Base(
            viewModel = viewModel,
            userId = postId,
            communityId = scrollToCommentId,
            state = scrollState,
            // After a delete (a comment's: the thread offers no post delete) the thread stays open; this
            // route holds no expanded state to collapse.
            setIsExpanded = {},
            onClickReply = { message ->
                onReply(CommunityActionData(PostMode.ADD, CommentType.REPLY, null, parentCommentId = if (message.cardType == CommentType.REPLY) message.parentId else message.id, parentPostId = postId, parentTitle = postTitle))
            },
            onAPISuccess = MessageSink,
            onEditPost = { id ->
                viewModel.getProfile(id).value?.let { post ->
                    onLike(CommunityActionData(PostMode.EDIT, CommentType.POST, post, parentCommunityId = post.community?.id, parentTitle = postTitle))
                }
            },
            onEditComment = { id ->
                val message = viewModel.observeComments().value.flatMap { listOf(it) + (it.replies ?: emptyList()) }.find { it.id == id }
                if (message == null) {
                    onReply(CommunityActionData(PostMode.ADD, CommentType.COMMENT, null, parentPostId = postId, parentTitle = postTitle))
                } else {
                    onReply(CommunityActionData(PostMode.EDIT, CommentType.COMMENT, message, parentPostId = postId, parentTitle = postTitle))
                }
            },
            // The post's pictures (PostHeader) open in the host's viewer at the tapped one.
            onImageClick = { _, index -> viewModel.getProfile(postId).value?.let { onReaction(it, index) } },
            onShowCommunitySurveyBanner = onBack
        )
    }

}
