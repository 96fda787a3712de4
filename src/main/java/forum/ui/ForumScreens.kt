/*
 * Renders a forum thread: a post header followed by its comments, with replies shown beneath each
 * comment, inside a pull-to-refresh list with an add-comment button and image-viewer and delete
 * dialogs. Base reads comments, the post, the loading flags and the scroll target from the view
 * model's post store and repository. It flattens the comment tree into FlatItem rows and hands
 * each row to MessageItem, which draws the indentation and dividers and forwards card actions back
 * to the view model or to Base's local dialog state. Base also jumps once to the item matching
 * communityId and asks for more comments as the list scrolls.
 */
package forum.ui

import android.util.Log
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import app.forum.viewmodel.ForumViewModel
import app.forum.viewmodel.UnitLambda
import com.lorsaria.amped.forum.data.ReactionType
import app.post.ui.AddPostButton as AddCommentButton
import app.forum.viewmodel.CommentsManager
import forum.ui2.ForumPostsAndCommentsUIModel as ForumMessage

/**
 * Wraps one flattened row in a box that draws its thread guides and turns the card's per-message
 * callbacks into calls on the view model or the caller. Replies get a 24dp start indent, with a
 * vertical guide drawn in that indent. Every row, reply or not, gets a bottom divider.
 */
@Composable
fun MessageItem(
    viewModel: ForumViewModel,
    item: FlatItem,
    userId: String?,
    onClick: (() -> Unit)?,
    allMessages: List<FlatItem>,
    expandedMessageIds: MutableState<List<String>>,
    onToggleExpand: (String) -> Unit,
    onClickEdit: (ForumMessage) -> Unit,
    onClickDelete: (ForumMessage) -> Unit,
    onHighlight: (ForumMessage) -> Unit,
    onLoadReplies: (ForumMessage) -> Unit,
    onShowImages: (ForumMessage) -> Unit,
    cardStyle: MessageCardStyle,
    onImageClick: (List<String>, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    val lineColor = colorResource(2131099749)
    // Replies are indented below their parent message
    val startPadding = if (item.isReply) 24.dp else 0.dp
    val message = item.model
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = startPadding)
            .drawBehind {
                // drawBehind runs after padding, so its origin is the indented edge; x = -12dp
                // places the guide in the middle of the 24dp indent.
                if (item.isReply) {
                    val x = -12.dp.toPx()
                    drawLine(lineColor, Offset(x, 0f), Offset(x, size.height), strokeWidth = 1.dp.toPx())
                }
            }
            .drawBehind {
                // Draws a 1dp line along the bottom edge of the row, from x = 0 to the full width.
                drawLine(
                    lineColor,
                    Offset(0f, size.height),
                    Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
    ) {
        // Arguments are positional, so their order must match MessageCard's parameter list. Moving
        // one lambda would silently wire it to the wrong action.
        MessageCard(
            viewModel,
            message,
            userId,
            onClick,
            {},
            cardStyle,
            { onLoadReplies(message) },
            onClickEdit,
            onClickDelete,
            { onHighlight(message) },
            { onLoadReplies(message) },
            { onShowImages(message) },
            { viewModel.setReactionState(message.id, message.reactions.none { it.profileId == viewModel.profileFlow.value.profileId }, ReactionType.LIKE, item.isReply) },
            { viewModel.reportCommentOrReply(message.id, null, false) },
            { viewModel.hideComment(message.id) },
            onImageClick,
            onShowCommunitySurveyBanner,
        )
    }
}

/**
 * Builds the full thread screen. It scrolls to the target or deep-linked item, shows a
 * pull-to-refresh header sized by drag progress, and routes deletes through a confirmation dialog
 * whose target is either one comment or the whole post.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Base(
    viewModel: ForumViewModel,
    userId: String,
    communityId: String?,
    state: PaddingValues,
    setIsExpanded: (Boolean) -> Unit,
    onClickReply: (ForumMessage) -> Unit,
    onAPISuccess: (String) -> Unit,
    onEditPost: (String) -> Unit,
    onEditComment: (String) -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    // Holds the IDs of expanded messages as an immutable list. Each toggle replaces the whole
    // list, so the state change is always observed.
    val expandedMessageIds = remember { mutableStateOf(emptyList<String>()) }
    val postStore: CommentsManager = viewModel
    val comments by postStore.observeComments().collectAsState()

    // Keyed on userId, so a new post flow is created only when userId changes, not on every
    // recomposition.
    val postFlow = remember(userId) { viewModel.getProfile(userId) }
    val communityList by postFlow.collectAsStateWithLifecycle()
    // Both derived values recompute only when the observed post changes. The title falls back to
    // the view model's lookup when the post has a community ID but no embedded community.
    val communityIdIfAny = remember(communityList) { communityList?.community?.id }
    val communityTitle = remember(communityList) {
        communityList?.community?.title
            ?: if (communityIdIfAny != null) viewModel.findCommunityName(communityIdIfAny) else null
    }

    val lazyListState = rememberLazyListState()
    val loadingMore by postStore.observeLoading().collectAsState()
    val scrollTarget by postStore.observeCommunity().collectAsState()
    val scrollIndex = scrollTarget?.page
    // Read through .value later, so only the parts that read it recompose when loading toggles.
    val isLoading = postStore.observeLoading().collectAsState()

    // ---- States
    val selectedImage = remember { mutableStateOf<ImagePreview?>(null) }
    val showImageViewer = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val messageToDelete = remember { mutableStateOf<ForumMessage?>(null) }
    val listState = viewModel.blockingState.collectAsState()
    val highlightedMessageId = remember { mutableStateOf<String?>(null) }
    // Wraps the view model's refreshing flag so reads of isRefreshing.value are tracked as state.
    val isRefreshing = remember { derivedStateOf { viewModel.isLoading() } }

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { viewModel.setLiked(userId, true) },
    )
    val headerHeight = 56.dp
    // The raw progress can exceed 1 when the user drags past the threshold. Clamping keeps the
    // header from growing beyond headerHeight.
    val pullProgress = pullRefreshState.progress.coerceIn(0f, 1f)
    // While pulling, the header height follows the drag, for example 56dp × 0.5 = 28dp at half
    // progress. During a refresh it stays at the full 56dp, and the change is animated.
    val refreshHeaderHeight by animateDpAsState(
        targetValue = if (!isRefreshing.value) headerHeight * pullProgress else headerHeight,
        label = "refreshHeader",
    )
    // Saved across configuration changes and reset per communityId, so the jump to the matching
    // item happens once for each ID.
    val hasScrolledToComment = rememberSaveable(communityId) { mutableStateOf(false) }

    // Top-level comments followed by their replies, as one flat list
    val flatItems = remember(comments) {
        buildList {
            for (comment in comments) {
                add(FlatItem(comment.id, false, comment))
                for (reply in comment.replies ?: emptyList()) {
                    add(FlatItem(reply.id, true, reply))
                }
            }
        }
    }

    // Keyed on lazyListState, so it starts once for this screen. The scrollIndex, comments and
    // loadingMore values it reads are the ones captured when it started.
    LaunchedEffect(lazyListState) {
        if (scrollIndex != null) {
            lazyListState.scrollToItem(scrollIndex)
        }
        // Emits whenever the index of the last visible item changes. More comments are requested
        // when that index reaches comments.size - 1 and no load is in progress.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= comments.size - 1 && !loadingMore) {
                    // The manager pages comments only in its look-up: no comment has the id "", so
                    // every page is loaded.
                    viewModel.editComment(userId, "") {}
                }
            }
    }

    LaunchedEffect(state, PaddingEdgesLogCoroutine(state, null) as suspend CoroutineScope.() -> Unit)

    // Reruns each time flatItems changes, so a target that arrives in a later page is still found.
    // Once found, it scrolls to the item, highlights it and sets the flag that stops further
    // jumps.
    LaunchedEffect(communityId, flatItems) {
        if (communityId == null || hasScrolledToComment.value) return@LaunchedEffect
        val index = flatItems.indexOfFirst { it.id == communityId }
        if (index >= 0) {
            lazyListState.animateScrollToItem(index)
            highlightedMessageId.value = communityId
            hasScrolledToComment.value = true
        }
    }

    // The list's rows read the header height, the post and the comments' sort choice as states.
    val refreshHeaderHeightState = rememberUpdatedState(refreshHeaderHeight)
    val postDetail = rememberUpdatedState(communityList)
    val commentsSort = viewModel.commentsSortState()

    // Top inset padding is applied to the container. The bottom inset is added to the list's
    // content padding instead, so items can scroll underneath it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = state.calculateTopPadding())
            .padding(horizontal = 24.dp)
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier.padding(bottom = 16.dp),
            state = lazyListState,
            contentPadding = PaddingValues(bottom = state.calculateBottomPadding() + 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The thread's rows (PostListContent): the refresh header, the post, the comments'
            // sort choice and rows, and the loading footer. Its argument names are the compiled
            // lambda's; in order they take this screen's rows and error page, the header's height,
            // the pull state, the post, its community, the editor and image callbacks, the
            // highlighted comment, the delete and image-viewer dialogs' states, the sort choice and
            // the expanded comments.
            PostListContent(
                flatItems, scrollIndex, refreshHeaderHeightState, pullRefreshState, isRefreshing,
                postDetail, viewModel, userId, onEditComment, communityIdIfAny, communityTitle,
                onEditPost, onImageClick, onShowCommunitySurveyBanner, highlightedMessageId, messageToDelete,
                showDeleteDialog, selectedImage, showImageViewer, commentsSort, expandedMessageIds,
                onClickReply, isLoading,
            )(this)
        }

        // If the survey banner flag is set, tapping the button shows the banner instead of opening
        // the comment editor.
        AddCommentButton(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = state.calculateBottomPadding()),
            false,
            {
                if (listState.value) {
                    onShowCommunitySurveyBanner()
                } else {
                    onEditComment(userId)
                }
            },
        )

        // Both insets are read in pixels using the current density. The effect logs them each time
        // either value changes.
        val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
        val navigationBarsBottom = WindowInsets.navigationBars.getBottom(LocalDensity.current)
        LaunchedEffect(imeBottom, navigationBarsBottom, InsetsDebugCoroutine(imeBottom, navigationBarsBottom, state, null) as suspend CoroutineScope.() -> Unit)

        ImageViewerDialog(
            Modifier.align(Alignment.Center),
            showImageViewer.value,
            selectedImage.value,
            { showImageViewer.value = false },
        )

        // The dialog serves two cases, chosen by messageToDelete. When a message is set, that
        // comment is deleted; when it is null, the whole post is deleted.
        DeleteConfirmationDialog(
            null,
            showDeleteDialog.value,
            {
                // Dismissing clears the target as well. A later delete with no message chosen then
                // falls through to deleting the post.
                showDeleteDialog.value = false
                messageToDelete.value = null
            },
            {
                val message = messageToDelete.value
                if (message != null) {
                    ReadPostAction(1, viewModel, message.id)()
                } else {
                    // Does nothing if the post has not loaded yet.
                    communityList?.let { viewModel.blockUser(it.id, UnitLambda) }
                }
                // After either delete, the caller's expanded state is collapsed and the dialog
                // state is reset.
                setIsExpanded(false)
                showDeleteDialog.value = false
                messageToDelete.value = null
            },
        )
    }
}

/**
 * Assigns a boolean to a MutableState, so callers can pass state changes around as a plain
 * function.
 */
fun setState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}
