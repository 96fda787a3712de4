/*
 * Builds the forum post feed. Posts, loading state and scroll target are collected from the view
 * model's repository. A pull-refresh state drives both viewModel.refresh and the height of a
 * header item at the top of the list. When the last post becomes visible, loadMore is called, and
 * a trailing item is shown while a load is running or a scroll target exists. Tapping delete on a
 * post stores its id and opens ConfirmDialog, and tapping media opens MediaViewer over the list.
 */
package forum.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import com.lorsaria.amped.forum.data.UploadImageData

/**
 * Pull-to-refresh list of posts with a header that grows with the pull, a media viewer overlay
 * and a confirmation dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshHeader(
    viewModel: ForumViewModel,
    padding: PaddingValues,
    config: (Any?) -> Any?,
    onItemClick: (CommunityActionData) -> Unit,
    onImageClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onAction: () -> Unit
) {
    val repository = viewModel.repository
    val posts by viewModel.postsFlow.collectAsState()
    val listState = rememberLazyListState()
    val isLoadingMore by viewModel.isLoadingFlow.collectAsState()
    // Only the target's index is kept. A non-null index blocks automatic loading and keeps the
    // trailing item in the list.
    val targetId by rememberUpdatedState(viewModel.errorFlow.collectAsState().value?.page)

    var selectedMedia by remember { mutableStateOf<UploadImageData?>(null) }
    var showMedia by remember { mutableStateOf(false) }
    // These stay as plain MutableState objects rather than delegates, because ClearSearchAction
    // receives the state objects themselves and writes to them.
    val pendingDeleteId = remember { mutableStateOf<String?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // derivedStateOf wraps viewModel.isRefreshing, so both the pull-refresh state and the header
    // height read it as state.
    val isRefreshing by remember { derivedStateOf { viewModel.isRefreshing() } }

    val pullState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.stopRefresh() })
    val headerMaxHeight = 56.dp
    // progress can go above 1 when the list is pulled past the threshold. Clamping keeps the
    // header at most 56 dp: progress 0.5 gives 28 dp, and 1.4 gives 56 dp.
    val progress = pullState.progress.coerceIn(0f, 1f)
    // While refreshing the header keeps its full height, otherwise it follows the pull.
    val headerHeight by animateDpAsState(
        if (!isRefreshing) headerMaxHeight * progress else headerMaxHeight,
        label = "refreshHeader"
    )

    // Keyed on listState, so one collector runs per list state and receives the index of the last
    // visible item whenever it changes.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (targetId == null && !isLoadingMore && lastVisible != null && lastVisible >= posts.size) {
                    // Index 0 is the header, so posts occupy indices 1 to posts.size. With 10
                    // posts, loading starts once index 10, the last post, is visible, but only if
                    // no load is running and no scroll target is set.
                    viewModel.refreshThreads()
                }
            }
    }

    // Padding comes before pullRefresh, so the pull gesture is detected on the padded area. The
    // viewer and dialog are declared after the list, so they draw above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
            .pullRefresh(pullState)
    ) {
        // Bottom content padding adds the scaffold's bottom inset plus 16 dp, so the last item can
        // scroll clear of that inset. Items are spaced 16 dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = padding.calculateBottomPadding() + 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // The header is an ordinary list item, so it scrolls away with the posts and
                // shifts every post index up by one.
                StickyHeaderContent3(rememberUpdatedState(headerHeight), pullState, rememberUpdatedState(isRefreshing))
            }

            // The delete and media callbacks only set local state. The dialog and viewer further
            // down respond to that state on the next recomposition.
            items(posts.size) { index ->
                CommentsListItems(
                    post = posts[index],
                    viewModel = viewModel,
                    config = config,
                    onItemClick = onItemClick,
                    onImageClick = onImageClick,
                    onAction = onAction,
                    onDeleteClick = { id ->
                        pendingDeleteId.value = id
                        showDeleteDialog.value = true
                    },
                    onMediaClick = { media ->
                        selectedMedia = media
                        showMedia = true
                    }
                )
            }

            // This item comes after the posts, at index posts.size + 1.
            if (isLoadingMore || targetId != null) {
                item {
                    LoadMoreErrorItem(viewModel, rememberUpdatedState(isLoadingMore), null)
                }
            }
        }

        // Closing only hides the viewer. selectedMedia keeps its last value until another item is
        // tapped.
        MediaViewer(
            Modifier.align(Alignment.Center),
            showMedia,
            selectedMedia,
            { showMedia = false }
        )

        // Cancel clears both the flag and the pending id. Confirm goes to ClearSearchAction, which
        // reads that same pending id, passes it on, and then clears both states.
        ConfirmDialog(
            null,
            showDeleteDialog.value,
            {
                showDeleteDialog.value = false
                pendingDeleteId.value = null
            },
            ClearSearchAction(viewModel, pendingDeleteId, showDeleteDialog)
        )
    }
}
