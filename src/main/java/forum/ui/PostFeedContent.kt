/*
 * Renders a paged, pull-to-refresh feed of forum post IDs for one sort order, with a sort bar, a
 * details overlay, a report sheet and an add-post button. Post IDs, the loading flags and the
 * community page come from flows on the view model's repository, collected into Compose state.
 * Each ID is passed to ForumItemCard together with the same repository. Scrolling near the end
 * calls loadPage, pulling calls refresh, and a new sort order goes through setSortBy and then
 * refresh. Dialog visibility and the selected post live in remembered local state that only this
 * composable writes.
 */
package forum.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog.DialogContent
import app.forum.viewmodel.ForumViewModel
import app.post.ui.AddPostButton
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import forum.ui2.PostMode

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PostFeed(
    sortBy: String,
    viewModel: ForumViewModel,
    refreshHeaderHeight: PaddingValues,
    onPageChanged: (CommunityActionData) -> Unit,
    postClickHandler: PostClickHandler,
    onImageClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit
) {
    // Holds post ID strings, not post objects; the same strings become LazyColumn keys and
    // ForumItemCard arguments.
    val items = viewModel.getBlockedUsers().collectAsState()
    val lazyListState = rememberLazyListState()
    // This flag gates paging, hides the empty state and shows the footer spinner; while it is true
    // no further page is requested.
    val isPullRefreshing = viewModel.observeBlocking().collectAsState()
    val communityState = viewModel.observeProfile().collectAsState().value
    // Null until a community has been observed, in which case loadPage receives a null page.
    val page = communityState?.page
    val currentPage by rememberUpdatedState(page)
    val currentSortBy by rememberUpdatedState(sortBy)

    // The shown info and its visibility are separate, so closing the overlay hides it without
    // dropping its content.
    val selectedPostId = remember { mutableStateOf<DialogContent?>(null) }
    val viewReportDialog = remember { mutableStateOf(false) }
    val reportingPostId = remember { mutableStateOf<String?>(null) }
    val showReportDialog = remember { mutableStateOf(false) }

    // Recomputed only when sortBy changes; every card and the add-post navigation get this same
    // key.
    val feedKey = remember(sortBy) { CommunityActionData(PostMode.ADD, CommentType.POST, null, parentCommunityId = sortBy, parentTitle = viewModel.findCommunityName(sortBy)) }
    // Drives both the pull indicator and the header height below.
    val isRefreshing = remember { derivedStateOf { viewModel.isBlocking() } }
    val isPullActive = viewModel.blockingState()
    val isBlocking by viewModel.blockingState.collectAsState()

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { viewModel.setBlocked(sortBy, isPullActive.value) }
    )

    // The header follows the pull distance and stays fully open while refreshing.
    val refreshProgress = pullRefreshState.progress.coerceIn(0f, 1f)
    // For example, a half pull gives progress 0.5 and a 28dp target; pulling past the threshold is
    // clamped to 1, so the target never exceeds 56dp, and animateDpAsState eases between targets.
    val surveyBannerHeightDp by animateDpAsState(
        targetValue = if (!isRefreshing.value) 56.dp * refreshProgress else 56.dp,
        label = "refreshHeader"
    )

    // Keyed on the list state, so the collector starts once and keeps running while this
    // composable stays in composition; snapshotFlow emits only when the last visible index
    // changes.
    LaunchedEffect(lazyListState) {
        // Index 0 is the header item, so posts sit at 1..size; with 10 posts the check passes once
        // index 9, the ninth post, is the last visible item.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null &&
                    lastVisibleIndex >= items.value.size - 1 &&
                    !isReady(isPullRefreshing)
                ) {
                    if (currentPage != null) viewModel.deleteDraft(currentSortBy) else viewModel.dismissBlockedUser(currentSortBy)
                }
            }
    }

    // Top padding comes before pullRefresh, so the gesture area starts below the header inset; the
    // 24dp side padding applies to every child, overlays included.
    val listModifier = Modifier
        .fillMaxSize()
        .padding(top = refreshHeaderHeight.calculateTopPadding())
        .padding(horizontal = 24.dp)
        .pullRefresh(pullRefreshState)

    Box(
        modifier = listModifier
    ) {
        // An empty list while loading falls through to the list branch, where the footer spinner
        // shows instead of the empty state.
        if (items.value.isEmpty() && !isReady(isPullRefreshing)) {
            ForumEmptyState()
        } else {
            Column {
                SortBar(
                    isBlocking = isPullActive.value,
                    onSelect = { newSortBy ->
                        if (isPullActive.value != newSortBy) {
                            viewModel.blockingState().value = newSortBy
                            viewModel.setBlocked(sortBy, newSortBy)
                        }
                    },
                    onRefresh = { viewModel.setBlocked(sortBy, isPullActive.value) }
                )

                LazyColumn(
                    modifier = Modifier.Companion.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(
                        bottom = refreshHeaderHeight.calculateBottomPadding() + 16.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                ) {
                    // Pull header whose height follows surveyBannerHeightDp; it shows a spinner as
                    // soon as any pull starts.
                    item {
                        Box(
                            modifier = Modifier.Companion
                                .fillMaxWidth()
                                .height(surveyBannerHeightDp),
                            contentAlignment = Alignment.Companion.Center
                        ) {
                            if (isRefreshing.value || pullRefreshState.progress > 0f) {
                                CircularProgressIndicator()
                            }
                        }
                    }

                    // Compose requires unique keys, so a repeated post ID makes the list throw; ID
                    // keys let scroll position follow posts across reloads.
                    items(
                        items = items.value,
                        key = { it.id }
                    ) {
                        val postId = it.id
                        ForumItemCard(
                            postId = postId,
                            repository = viewModel,
                            feedKey = feedKey,
                            onClick = postClickHandler,
                            onImageClick = onImageClick,
                            onReport = {
                                reportingPostId.value = postId
                                showReportDialog.value = true
                            },
                            onShowDetails = { info ->
                                selectedPostId.value = info
                                viewReportDialog.value = true
                            },
                            onShowCommunitySurveyBanner = onShowCommunitySurveyBanner
                        )
                    }

                    // Adds one index past the last post while the loading flag is true.
                    if (isReady(isPullRefreshing)) {
                        item {
                            Row(
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .height(80.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Companion.CenterVertically
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }

        // Declared after the list inside the Box, so the overlay, sheet and add button draw above
        // it.
        ModalSheet(
            modifier = Modifier.Companion
                .align(Alignment.Companion.Center),
            visible = viewReportDialog.value,
            dialogContent = selectedPostId.value,
            onDismiss = { viewReportDialog.value = false }
        )

        // Dismiss clears the stored ID; action reports only when an ID is set, then closes the
        // sheet.
        AttachmentSheets(
            sheet = showReportDialog.value,
            onDismiss = {
                showReportDialog.value = false
                reportingPostId.value = null
            },
            action = {
                reportingPostId.value?.let { viewModel.reportPost(it) }
                showReportDialog.value = false
            }
        )

        AddPostButton(
            modifier = Modifier.Companion
                .align(Alignment.Companion.BottomEnd)
                .padding(bottom = refreshHeaderHeight.calculateBottomPadding()),
            onClick = {
                if (isBlocking) {
                    onShowCommunitySurveyBanner()
                } else {
                    onPageChanged(feedKey)
                }
            }
        )
    }
}

/**
 * Read during composition, this subscribes the caller to later changes; read in the scroll
 * collector, it just returns the current value.
 */
fun isReady(state: State<Boolean>): Boolean {
    return state.value
}
