/*
 * The pieces of a post's thread (Base in ForumScreens.kt), which the first commit names but does
 * not hold: the post at the top (its menu reports it through TaskActionRunner), one comment or
 * reply card with its actions and menu (commentMenu), the image pager for a message's images and
 * the delete question.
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
import androidx.compose.runtime.Composable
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
        MessageImages(message, onImageClick)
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
