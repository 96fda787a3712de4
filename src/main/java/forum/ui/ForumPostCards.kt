/*
 * The forum's post card and the small pieces the post lists share, which the first commit names
 * but does not hold: the card (title, text, author, images, like and comment counts, and its
 * overflow menu, a DropdownMenuSection), the menus of a post and of a comment (report, hide or
 * unhide, block; edit and delete for one's own), the error row with its retry, the full-screen
 * image pager and the yes/no dialog (PostTitle, PostBody, ActionContent, ActionButton).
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.DialogContent
import app.forum.viewmodel.ForumViewModel
import app.forum.viewmodel.UnitLambda
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UploadImageData
import forum.ui2.CommunityActionData
import forum.ui2.ForumActionState
import forum.ui2.ForumMenuItem
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * The question a post's menu raises (ForumPostItem sets it with showDialog): a dialog kind whose
 * texts ConfirmDialog shows. Edit asks nothing (DialogContent's own texts); the list that holds
 * the card opens the post for editing.
 */
sealed class PostDialog : DialogContent {
    constructor() : super()
    constructor(titleRes: Int, confirmTextRes: Int) : super(titleRes = titleRes, confirmTextRes = confirmTextRes)

    object Edit : PostDialog()
    object Delete : PostDialog(R.string.forum_delete_title, R.string.forum_delete_message)
    object Report : PostDialog(R.string.forum_report_title, R.string.forum_report_message)
}

/**
 * One post of the home feed. A tap on the card hands the post to onImageClick (with image 0), a
 * tap on an image to onMediaClick; the like toggles the user's like through the feed manager.
 * Its menu reports the post (NavigateOnClick) or its author, hides it or blocks its author; the
 * author's own post offers delete.
 */
@Composable
fun CommentsListItems(
    post: ForumPostsAndCommentsUIModel,
    viewModel: ForumViewModel,
    config: (Any?) -> Any?,
    onItemClick: (CommunityActionData) -> Unit,
    onImageClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onAction: () -> Unit,
    onDeleteClick: (String) -> Unit,
    onMediaClick: (UploadImageData) -> Unit,
) {
    // A blocked author's post is not shown (flagged by the feed manager), as in a community's feed.
    if (post.isUserBlockedLocally) return
    val reportState = remember { mutableStateOf<ForumActionState?>(null) }
    val reported = remember { mutableStateOf(false) }
    val menu = if (post.isOwner) {
        listOf(ForumMenuItem.MenuAction("Delete", null) { onDeleteClick(post.id) })
    } else {
        postMenu(viewModel, post, NavigateOnClick(viewModel, post, reportState, reported), reported)
    }
    PostCard(
        post = post,
        viewModel = viewModel,
        onOpen = { onImageClick(post, 0) },
        onLike = { liked -> viewModel.setReactionIfNecessary(post.id, liked, ReactionType.LIKE) },
        onMediaClick = onMediaClick,
        menu = menu,
        reported = reported,
    )
}

/**
 * A post's menu for a reader: Report (the post through [reportPost], or its author), Hide
 * ([hide]) or Unhide, and Block its author ([block]). [reported] is raised once a report went
 * through.
 */
@Composable
fun postMenu(
    viewModel: ForumViewModel,
    post: ForumPostsAndCommentsUIModel,
    reportPost: () -> Unit,
    reported: MutableState<Boolean>,
    hide: () -> Unit = { viewModel.prefetchProfile(post.id) },
    block: () -> Unit = ProfileClickAction(0, viewModel, post),
): List<ForumMenuItem> {
    val profileState = remember { mutableStateOf<ForumPostsAndCommentsUIModel?>(post) }
    val postsUiState = remember { mutableStateOf<PostsUiState>(PostsUiState.Empty) }
    return listOf(
        ForumMenuItem.MenuSubmenu(
            items = listOf(
                ForumMenuItem.MenuAction("Post", null, reportPost),
                ForumMenuItem.MenuAction("User", null, forumProfileAction(viewModel, profileState, postsUiState, reported, post)),
            )
        ),
        if (post.isHiddenLocally) {
            ForumMenuItem.MenuAction("Unhide", null) { ForumClickLambda(0, viewModel, post)() }
        } else {
            ForumMenuItem.MenuAction("Hide", null, hide)
        },
        ForumMenuItem.MenuAction("Block", null, block),
    )
}

/**
 * A comment's or reply's menu: for its author Edit and Delete; for others Report (the comment,
 * OpenItemLambda, or its author), Hide and Block its author.
 */
@Composable
fun commentMenu(
    viewModel: ForumViewModel,
    message: ForumPostsAndCommentsUIModel,
    onEdit: (ForumPostsAndCommentsUIModel) -> Unit,
    onDelete: (ForumPostsAndCommentsUIModel) -> Unit,
    reported: MutableState<Boolean>,
): List<ForumMenuItem> {
    if (message.isOwner) {
        return listOf(
            ForumMenuItem.MenuAction("Edit", null) { onEdit(message) },
            ForumMenuItem.MenuAction("Delete", null) { onDelete(message) },
        )
    }
    val profileState = remember { mutableStateOf<ForumPostsAndCommentsUIModel?>(message) }
    val postsUiState = remember { mutableStateOf<PostsUiState>(PostsUiState.Empty) }
    val reportComment = OpenItemLambda(viewModel, message.id)
    return listOf(
        ForumMenuItem.MenuSubmenu(
            items = listOf(
                ForumMenuItem.MenuAction("Comment", null) { reportComment(); reported.value = true },
                ForumMenuItem.MenuAction("User", null, forumProfileAction(viewModel, profileState, postsUiState, reported, message)),
            )
        ),
        ForumMenuItem.MenuAction("Hide", null) { viewModel.hideComment(message.id) },
        ForumMenuItem.MenuAction("Block", null, ProfileClickAction(0, viewModel, message)),
    )
}

/**
 * A post list's card as its plain item (ForumPostItem) calls it: a tap opens the post (onClick),
 * "Comments" too (onCommentsClick), an image goes to onCommentClick with its index, the like to
 * onLikeClick. Its menu: for the author Edit and Delete; for a reader Report (the post through
 * onReportClick, or its author), Hide (onHideClick) or Unhide, and Block the author (onSaveClick:
 * the compiled item, ForumItemsList, passes the block action, ProfileClickAction kind 0, there).
 * onActionClick, onReply and onBack have no control on this card (no reply field, no back).
 */
@Composable
fun PostCard(
    viewModel: ForumViewModel,
    post: ForumPostsAndCommentsUIModel,
    onClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onLikeClick: () -> Unit,
    onActionClick: () -> Unit,
    onReply: (String) -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onSaveClick: () -> Unit,
    onHideClick: () -> Unit,
    onCommentClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onBack: () -> Unit,
) {
    val reported = remember { mutableStateOf(false) }
    val menu = if (post.isOwner) {
        listOf(ForumMenuItem.MenuAction("Edit", null, onEditClick), ForumMenuItem.MenuAction("Delete", null, onDeleteClick))
    } else {
        postMenu(viewModel, post, onReportClick, reported, onHideClick, onSaveClick)
    }
    PostCard(
        post = post,
        viewModel = viewModel,
        onOpen = onClick,
        onLike = { onLikeClick() },
        onMediaClick = { upload -> onCommentClick(post, post.uploads?.indexOf(upload) ?: 0) },
        menu = menu,
        reported = reported,
        onCommentsClick = onCommentsClick,
    )
}

/** The card both post lists draw; onLike gets true to like, false to take the like back. */
@Composable
fun PostCard(
    post: ForumPostsAndCommentsUIModel,
    viewModel: ForumViewModel,
    onOpen: () -> Unit,
    onLike: (Boolean) -> Unit,
    onMediaClick: (UploadImageData) -> Unit,
    menu: List<ForumMenuItem>,
    reported: MutableState<Boolean>,
    onCommentsClick: () -> Unit = onOpen,
) {
    val profile by viewModel.profileFlow.collectAsState()
    val liked = post.reactions.any { it.profileId == profile.profileId }
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(post.profile.username ?: "", Modifier.weight(1f), color = Color.Gray, fontSize = 12.sp)
            if (menu.isNotEmpty()) showItems(menu)
        }
        if (post.isHiddenLocally) {
            Text("Hidden", color = Color.Gray, fontSize = 12.sp)
        }
        post.title?.let { Text(it, color = Color.White, fontSize = 18.sp) }
        Text(post.text, color = Color.White, fontSize = 14.sp)
        post.uploads?.takeIf { it.isNotEmpty() }?.let { uploads ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                uploads.forEach { upload ->
                    AsyncImage(
                        model = upload.thumbnail ?: upload.file,
                        contentDescription = null,
                        modifier = Modifier.size(64.dp).clickable { onMediaClick(upload) }
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                "${if (liked) "Liked" else "Like"} ${formatCount(post.reactions.size)}",
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier.clickable { onLike(!liked) }
            )
            Text("Comments ${formatCount(post.commentCount ?: 0)}", Modifier.clickable(onClick = onCommentsClick), color = Color.White, fontSize = 12.sp)
        }
        if (reported.value) {
            Text(stringResource(R.string.forum_reported), Modifier.clickable { StateResetLambda(0, reported)() }, color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/** A load error line with a retry (showStatus), or a spinner while the retry runs. */
@Composable
fun ForumLoadErrorRow(message: String, loading: Boolean, onRetry: () -> Unit, iconRes: Int?) {
    showStatus(loading, if (loading) null else 0, message, onRetry)
}

/** The tapped image over the whole list; a tap closes it. */
@Composable
fun MediaViewer(modifier: Modifier, visible: Boolean, media: UploadImageData?, onClose: () -> Unit) {
    if (visible && media != null) {
        ImagePager(modifier, listOf(media), 0, onClose)
    }
}

/** A message's images over the whole screen, one pager page each (uploadImagePagerState); a tap closes it. */
@Composable
fun ImagePager(modifier: Modifier, uploads: List<UploadImageData>, initialPage: Int, onClose: () -> Unit) {
    val pagerState = rememberPagerState(initialPage, pageCount = UploadImageCount(uploads))
    val pageContent = remember(uploads) { uploadImagePagerState(uploads) }
    Box(modifier.fillMaxSize().background(Color.Black).clickable(onClick = onClose)) {
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page -> pageContent(this, page) }
    }
}

/**
 * Asks before an action; [dialogContent] names its texts (null: the delete question). Confirm
 * runs onConfirm, cancel or dismiss runs onDismiss.
 */
@Composable
fun ConfirmDialog(dialogContent: DialogContent?, visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (visible) {
        val content = dialogContent ?: PostDialog.Delete
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { PostTitle(content) },
            text = { PostBody(content) },
            // The delete question's button is the shared "Yes, Delete" one; other questions get a plain "Yes".
            confirmButton = { if (dialogContent == null) ActionContent(onConfirm)() else TextButton(onClick = onConfirm) { Text("Yes") } },
            dismissButton = { ActionButton(onDismiss) }
        )
    }
}

/**
 * One post of a community's feed, drawn by the post lists' item, ForumPostItem, at the post's
 * index among the community's posts (those the feed lists). A tap opens its comments through
 * onClick; the like goes to the community posts manager. The question the card's menu raises:
 * a report goes to the feed's report question (onReport); a delete asks here and goes where the
 * home feed's delete question sends its post (blockUser with the post's id, as ClearSearchAction
 * does); an edit opens the post, whose thread holds its editor (the feed gives its cards none).
 */
@Composable
fun LazyItemScope.ForumItemCard(
    postId: String,
    repository: ForumViewModel,
    feedKey: CommunityActionData,
    onClick: (String) -> Unit,
    onImageClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onReport: () -> Unit,
    onShowDetails: (DialogContent) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    val posts = repository.getBlockedUsers().collectAsState()
    val index = posts.value.indexOfFirst { it.id == postId }
    if (index < 0 || posts.value[index].isUserBlockedLocally) return
    val replyToId = remember { mutableStateOf("") }
    val showReply = remember { mutableStateOf(false) }
    val dialogType = remember { mutableStateOf<PostDialog>(PostDialog.Report) }
    val showDialog = remember { mutableStateOf(false) }
    ForumPostItem(
        index, repository, onImageClick, onShowCommunitySurveyBanner, posts, { post -> onClick(post.id) },
        { onClick(postId) }, replyToId, showReply, dialogType, showDialog,
    )
    if (showDialog.value) {
        when (dialogType.value) {
            PostDialog.Delete -> ConfirmDialog(null, true, { showDialog.value = false }) {
                showDialog.value = false
                repository.blockUser(postId, UnitLambda)
            }
            else -> LaunchedEffect(Unit) {
                showDialog.value = false
                if (dialogType.value == PostDialog.Report) onReport() else onClick(postId)
            }
        }
    }
}

/** The popular/recent choice over a community's posts; onSelect gets true for popular. */
@Composable
fun SortBar(isBlocking: Boolean, onSelect: (Boolean) -> Unit, onRefresh: () -> Unit) {
    SortSection(isBlocking, { onSelect(true) }, { onSelect(false) })
}

/** Asks before reporting a post; action reports it. */
@Composable
fun AttachmentSheets(sheet: Boolean, onDismiss: () -> Unit, action: () -> Unit) {
    ConfirmDialog(PostDialog.Report, sheet, onDismiss, action)
}

/** A dimmed layer over the screen: a tap outside the content dismisses it. */
@Composable
fun ModalOverlayBody(visible: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        if (visible) content()
    }
}
