/*
 * The pieces of a post's thread (Base in ForumScreens.kt), which the first commit names but does
 * not hold: the post at the top (its menu reports it through TaskActionRunner), one comment or
 * reply card with its actions and menu (commentMenu), the image pager for a message's images and
 * the delete question; and the rows of the thread's list (PostListContent): its refresh header,
 * the post, the comments' sort choice and one comment row.
 */
package forum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.dialog.DialogContent
import com.lorsaria.amped.R
import forum.ui2.ForumMenuItem
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forum.viewmodel.ForumViewModel
import coil.compose.AsyncImage
import forum.ui2.ForumPostsAndCommentsUIModel

/** How a message card is drawn; the comment a notification pointed at is highlighted. */
data class MessageCardStyle(val isHighlighted: Boolean)

/** The message whose images the viewer shows. */
class ImagePreview(val message: ForumPostsAndCommentsUIModel)

/** The post above its comments: community, title, text, images and, for its author, edit. */
@Composable
fun PostHeader(
    viewModel: ForumViewModel,
    post: ForumPostsAndCommentsUIModel,
    communityId: String?,
    communityTitle: String?,
    onEdit: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    val reported = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        communityTitle?.let { Text(it, color = Color.Gray, fontSize = 12.sp) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(post.profile.username ?: "", Modifier.weight(1f), color = Color.Gray, fontSize = 12.sp)
            if (post.isOwner) {
                showItems(listOf(ForumMenuItem.MenuAction("Edit", null, onEdit)))
            } else {
                val reportPost = TaskActionRunner(1, viewModel, post)
                showItems(postMenu(viewModel, post, { reportPost(); reported.value = true }, reported))
            }
        }
        post.title?.let { Text(it, color = Color.White, fontSize = 20.sp) }
        Text(post.text, color = Color.White, fontSize = 14.sp)
        MessageImages(post, onImageClick)
        if (reported.value) {
            Text(stringResource(R.string.forum_reported), Modifier.clickable { StateResetLambda(0, reported)() }, color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/** A message's images as thumbnails; a tap hands all their addresses and the tapped index on. */
@Composable
fun MessageImages(message: ForumPostsAndCommentsUIModel, onImageClick: (List<String>, Int) -> Unit) {
    val uploads = message.uploads ?: return
    if (uploads.isEmpty()) return
    val files = uploads.map { it.file }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        uploads.forEachIndexed { index, upload ->
            AsyncImage(
                model = upload.thumbnail ?: upload.file,
                contentDescription = null,
                modifier = Modifier.size(64.dp).clickable { onImageClick(files, index) }
            )
        }
    }
}

/**
 * One comment or reply: author, text, images, and its actions. Reply, like, report and hide are
 * open to all; edit and delete only to its author. Blocked authors and hidden messages show a
 * line in their place.
 */
@Composable
fun MessageCard(
    viewModel: ForumViewModel,
    message: ForumPostsAndCommentsUIModel,
    userId: String?,
    onClick: (() -> Unit)?,
    onLongClick: () -> Unit,
    style: MessageCardStyle,
    onReply: () -> Unit,
    onEdit: (ForumPostsAndCommentsUIModel) -> Unit,
    onDelete: (ForumPostsAndCommentsUIModel) -> Unit,
    onHighlight: () -> Unit,
    onLoadReplies: () -> Unit,
    onShowImages: () -> Unit,
    onLike: () -> Unit,
    onReport: () -> Unit,
    onHide: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    val profile = viewModel.profileFlow.collectAsState().value
    val reported = remember { mutableStateOf(false) }
    val liked = message.reactions.any { it.profileId == profile.profileId }
    Column(
        Modifier
            .fillMaxWidth()
            .background(if (style.isHighlighted) Color.DarkGray else Color.Transparent)
            .clickable { onClick?.invoke() }
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        if (message.isUserBlockedLocally || message.isHiddenLocally) {
            Text("Hidden", color = Color.Gray, fontSize = 12.sp)
            return@Column
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(message.profile.username ?: "", Modifier.weight(1f), color = Color.Gray, fontSize = 12.sp)
            showItems(commentMenu(viewModel, message, onEdit, onDelete, reported))
        }
        Text(message.text, color = Color.White, fontSize = 14.sp)
        // A tap on a picture opens the thread's viewer (Base's ImageViewerDialog) on this message's pictures.
        MessageImages(message) { _, _ -> onShowImages() }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("${if (liked) "Liked" else "Like"} ${formatCount(message.reactions.size)}", color = Color.White, fontSize = 12.sp,
                modifier = Modifier.clickable(onClick = onLike))
            Text("Reply", color = Color.White, fontSize = 12.sp, modifier = Modifier.clickable(onClick = onReply))
        }
        if (reported.value) {
            Text(stringResource(R.string.forum_reported), Modifier.clickable { StateResetLambda(0, reported)() }, color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/** The images of one message over the whole screen (ImagePager); a tap closes it. */
@Composable
fun ImageViewerDialog(modifier: Modifier, visible: Boolean, preview: ImagePreview?, onClose: () -> Unit) {
    val uploads = preview?.message?.uploads
    if (visible && !uploads.isNullOrEmpty()) {
        ImagePager(modifier, uploads, 0, onClose)
    }
}

/** Asks before deleting a comment or the post (null: the delete question). */
@Composable
fun DeleteConfirmationDialog(dialogContent: DialogContent?, visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialog(dialogContent, visible, onDismiss, onConfirm)
}

/**
 * The thread list's pinned refresh header (PostListContent's sticky header): its height follows
 * the pull, and it shows a spinner while pulling or refreshing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StickyHeaderItemContent(refreshHeaderHeightState: State<Dp>, pullRefreshState: PullRefreshState, isRefreshing: State<Boolean>) {
    val refreshHeaderHeight by refreshHeaderHeightState
    // The first list item is the refresh header. Its height animates with the pull, and it
    // shows a spinner while pulling or refreshing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(refreshHeaderHeight),
                    contentAlignment = Alignment.Center
                ) {
                    if (isRefreshing.value || pullRefreshState.progress > 0f) {
                        CircularProgressIndicator()
                    }
                }
}

/** The thread list's post (PostListContent adds it once the post has loaded). */
@Composable
fun ForumListItemContent(
    viewModel: ForumViewModel,
    postDetail: State<ForumPostsAndCommentsUIModel?>,
    communityIdIfAny: String?,
    communityTitle: String?,
    onEditPost: (String) -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    val post = postDetail.value ?: return
                    PostHeader(
                        viewModel,
                        post,
                        communityIdIfAny,
                        communityTitle,
                        { onEditPost(post.id) },
                        onImageClick,
                        onShowCommunitySurveyBanner,
                    )
}

/**
 * The popular/recent choice over the thread's comments (SortBar, as the community feed has over its
 * posts); a new choice reloads the comments in that order.
 */
@Composable
fun FlaggedItemContent(popular: MutableState<Boolean>, viewModel: ForumViewModel, postId: String) {
    SortBar(
        isBlocking = popular.value,
        onSelect = { newPopular ->
            if (popular.value != newPopular) {
                viewModel.sortComments(postId, newPopular)
            }
        },
        onRefresh = { viewModel.sortComments(postId, popular.value) },
    )
}

/**
 * One comment or reply row of the thread list (PostListContent keys the rows by FlatItem id):
 * MessageItem with the thread screen's callbacks and dialog states.
 */
@Composable
fun ListItemsContent(
    flatItems: List<FlatItem>,
    viewModel: ForumViewModel,
    expandedMessageIds: MutableState<List<String>>,
    onEditComment: (String) -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
    highlightedMessageId: MutableState<String?>,
    onClickReply: (ForumPostsAndCommentsUIModel) -> Unit,
    messageToDelete: MutableState<ForumPostsAndCommentsUIModel?>,
    showDeleteDialog: MutableState<Boolean>,
    selectedImage: MutableState<ImagePreview?>,
    showImageViewer: MutableState<Boolean>,
    userId: String,
    index: Int,
) {
    val flatItem = flatItems[index]
                MessageItem(
                    viewModel = viewModel,
                    item = flatItem,
                    userId = userId,
                    onClick = null,
                    allMessages = flatItems,
                    expandedMessageIds = expandedMessageIds,
                    onToggleExpand = { id ->
                        val ids = expandedMessageIds.value
                        expandedMessageIds.value = if (id in ids) ids - id else ids + id
                    },
                    onClickEdit = { message -> onEditComment(message.id) },
                    onClickDelete = { message ->
                        messageToDelete.value = message
                        showDeleteDialog.value = true
                    },
                    onHighlight = { message -> highlightedMessageId.value = message.id },
                    onLoadReplies = { message -> onClickReply(message) },
                    onShowImages = { message ->
                        selectedImage.value = ImagePreview(message)
                        showImageViewer.value = true
                    },
                    cardStyle = MessageCardStyle(isHighlighted = flatItem.id == highlightedMessageId.value),
                    onImageClick = onImageClick,
                    onShowCommunitySurveyBanner = onShowCommunitySurveyBanner,
                )
}
