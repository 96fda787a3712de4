/*
 * Builds the rows of a post's detail list inside a LazyListScope. The order is a sticky header,
 * then the post once it has loaded, then a sort widget and comment rows, and finally a load-more
 * footer. The sort widget and comment rows are skipped when the post is hidden locally or its
 * author is blocked locally. All state holders arrive through the constructor, and the values read
 * in invoke decide which rows exist.
 */
package forum.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.forum.viewmodel.ForumViewModel
import app.dialog.DialogContent
import app.home.ui.IndexedSelectorFunction
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel

@OptIn(ExperimentalMaterialApi::class)
class PostListContent(
    private val items: List<FlatItem>,
    private val errorCode: Int?,
    private val listState: State<Dp>,
    private val listModifier: PullRefreshState,
    private val isRefreshing: State<Boolean>,
    private val postDetail: State<ForumPostsAndCommentsUIModel?>,
    private val viewModel: ForumViewModel,
    private val postId: String,
    private val onCommentAction: (String) -> Unit,
    private val pageTitle: String?,
    private val pageSubtitle: String?,
    private val onReply: (String) -> Unit,
    private val itemContent: (List<String>, Int) -> Unit,
    private val onRefresh: () -> Unit,
    private val filterText: MutableState<String?>,
    private val searchText: MutableState<ForumPostsAndCommentsUIModel?>,
    private val isExpanded: MutableState<Boolean>,
    private val selectedPost: MutableState<ImagePreview?>,
    private val hasMore: MutableState<Boolean>,
    private val showSortMenu: MutableState<Boolean>,
    private val tags: MutableState<List<String>>,
    private val onClickReply: (ForumPostsAndCommentsUIModel) -> Unit,
    private val footerVisible: State<Boolean>,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // The header is emitted on every pass, so it stays pinned even before the post loads or
        // while comments are suppressed.
        scope.stickyHeader {
            StickyHeaderItemContent(listState, listModifier, isRefreshing)
        }

        // Until postDetail holds a value, no post row is added, so only the header and possibly
        // the footer appear.
        when (postDetail.value) {
            null -> Unit
            else -> scope.item {
                ForumListItemContent(
                    viewModel,
                    postDetail,
                    pageTitle,
                    pageSubtitle,
                    onReply,
                    itemContent,
                    onRefresh,
                )
            }
        }

        when {
            // The null case must come first because the next branch dereferences the value with
            // !!.
            postDetail.value == null -> Unit
            postDetail.value!!.isUserBlockedLocally || postDetail.value!!.isHiddenLocally -> Unit
            else -> {
                // A constant key gives the sort widget a stable identity among the keyed comment
                // rows.
                scope.item(key = "sort widget") {
                    FlaggedItemContent(showSortMenu, viewModel, postId)
                }
                // Adds one row per entry in items, and each row receives the whole list together
                // with its own index.
                scope.items(items.size, key = IndexedSelectorFunction(1, items)) { index ->
                    ListItemsContent(
                        items,
                        viewModel,
                        tags,
                        onCommentAction,
                        itemContent,
                        onRefresh,
                        filterText,
                        onClickReply,
                        searchText,
                        isExpanded,
                        selectedPost,
                        hasMore,
                        postId,
                        index,
                    )
                }
            }
        }

        when {
            // The footer appears while footerVisible is true or an error code is set. For example,
            // footerVisible false with errorCode 500 still adds it. footerVisible also serves as
            // the footer's loading flag.
            footerVisible.value || errorCode != null -> scope.item {
                LoadMoreFooter2(errorCode, footerVisible, viewModel, postId)
            }
        }
    }
}
