/*
 * The forum's post card and the small pieces the post lists share: the card (title, text, author,
 * images, like and comment counts, delete for one's own post), the error row with its retry, a
 * full-screen image viewer and a yes/no dialog.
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.dialog.DialogContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forum.viewmodel.ForumViewModel
import coil.compose.AsyncImage
import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UploadImageData
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * One post of the home feed. A tap on the card hands the post to onImageClick (with image 0), a
 * tap on an image to onMediaClick; the like toggles the user's like through the feed manager.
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
    PostCard(
        post = post,
        viewModel = viewModel,
        onOpen = { onImageClick(post, 0) },
        onLike = { liked -> viewModel.setReactionIfNecessary(post.id, liked, ReactionType.LIKE) },
        onDeleteClick = onDeleteClick,
        onMediaClick = onMediaClick,
    )
}

/** The card both post lists draw; onLike gets true to like, false to take the like back. */
@Composable
fun PostCard(
    post: ForumPostsAndCommentsUIModel,
    viewModel: ForumViewModel,
    onOpen: () -> Unit,
    onLike: (Boolean) -> Unit,
    onDeleteClick: (String) -> Unit,
    onMediaClick: (UploadImageData) -> Unit,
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
        Text(post.profile.username ?: "", color = Color.Gray, fontSize = 12.sp)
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
            Text("Comments ${formatCount(post.commentCount ?: 0)}", color = Color.White, fontSize = 12.sp)
            if (post.isOwner) {
                Text("Delete", color = Color.White, fontSize = 12.sp, modifier = Modifier.clickable { onDeleteClick(post.id) })
            }
        }
    }
}

/** A load error line with a retry, or a spinner while the retry runs. */
@Composable
fun ForumLoadErrorRow(message: String, loading: Boolean, onRetry: () -> Unit, iconRes: Int?) {
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        if (loading) {
            CircularProgressIndicator()
        } else {
            Text("${message}Retry?", color = Color.White, fontSize = 14.sp, modifier = Modifier.clickable(onClick = onRetry))
        }
    }
}

/** The tapped image over the whole list; a tap closes it. */
@Composable
fun MediaViewer(modifier: Modifier, visible: Boolean, media: UploadImageData?, onClose: () -> Unit) {
    if (visible && media != null) {
        Box(modifier.fillMaxSize().background(Color.Black).clickable(onClick = onClose)) {
            AsyncImage(model = media.file, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}

/** Asks before a delete; confirm runs onConfirm, cancel or dismiss runs onDismiss. */
@Composable
fun ConfirmDialog(title: String?, visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (visible) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title ?: "Delete?") },
            confirmButton = { TextButton(onClick = onConfirm) { Text("Yes") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("No") } }
        )
    }
}

/**
 * One post of a community's feed, read by id from the community's posts. A tap opens its
 * comments through onClick; the like goes to the community posts manager.
 */
@Composable
fun ForumItemCard(
    postId: String,
    repository: ForumViewModel,
    feedKey: CommunityActionData,
    onClick: (String) -> Unit,
    onImageClick: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    onReport: () -> Unit,
    onShowDetails: (DialogContent) -> Unit,
    onShowCommunitySurveyBanner: () -> Unit,
) {
    val postFlow = remember(postId) { repository.getProfile(postId) }
    val post = postFlow.collectAsState().value ?: return
    if (post.isHiddenLocally || post.isUserBlockedLocally) return
    PostCard(
        post = post,
        viewModel = repository,
        onOpen = { onClick(postId) },
        onLike = { liked -> repository.setReaction(postId, liked, ReactionType.LIKE) },
        onDeleteClick = { onReport() },
        onMediaClick = { upload -> onImageClick(post, post.uploads?.indexOf(upload) ?: 0) },
    )
}

/** The popular/recent choice over a community's posts; onSelect gets true for popular. */
@Composable
fun SortBar(isBlocking: Boolean, onSelect: (Boolean) -> Unit, onRefresh: () -> Unit) {
    SortSection(isBlocking, { onSelect(true) }, { onSelect(false) })
}

/** Asks before reporting a post; action reports it. */
@Composable
fun AttachmentSheets(sheet: Boolean, onDismiss: () -> Unit, action: () -> Unit) {
    ConfirmDialog("Report this post?", sheet, onDismiss, action)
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
