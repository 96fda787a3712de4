/*
 * Renders one post card in a lazy list and turns its callbacks into view model calls or shared
 * dialog state. Edit, delete and report each select the post on the view model, set the dialog
 * kind, and then raise showDialog. That way the dialog opens already knowing its post and kind.
 * Reply writes the target id before showing the reply field.
 */
package forum.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import forum.ui2.ForumPost

@Composable
fun LazyItemScope.ForumPostItem(
    index: Int,
    viewModel: ForumViewModel,
    onCommentClick: (ForumPost, Int) -> Unit,
    onBack: () -> Unit,
    posts: State<List<ForumPost>>,
    onOpenPost: (ForumPost) -> Unit,
    onAction: (CommunityActionData) -> Unit,
    replyToId: MutableState<String>,
    showReply: MutableState<Boolean>,
    dialogType: MutableState<PostDialog>,
    showDialog: MutableState<Boolean>,
) {
    // index must be within posts.value, or this lookup throws. The onReply lambda below is
    // remembered without keys, so it keeps the replyToId and showReply objects from the first
    // composition.
    val post = posts.value[index]
    // Opens the reply field for the given id
    val onReply = remember {
        { id: String ->
            replyToId.value = id
            showReply.value = true
        }
    }
    // A tap on the card and a tap on its comments both open the post.
    PostCard(
        viewModel = viewModel,
        post = post,
        onClick = { onOpenPost(post) },
        onCommentsClick = { onOpenPost(post) },
        onLikeClick = { viewModel.toggleLike(post) },
        onActionClick = { onAction(viewModel.actionFor(post)) },
        onReply = onReply,
        onEditClick = {
            viewModel.selectPost(post)
            dialogType.value = PostDialog.Edit
            showDialog.value = true
        },
        onDeleteClick = {
            viewModel.selectPost(post)
            dialogType.value = PostDialog.Delete
            showDialog.value = true
        },
        onReportClick = {
            viewModel.selectPost(post)
            dialogType.value = PostDialog.Report
            showDialog.value = true
        },
        onSaveClick = ProfileClickAction(0, viewModel, post),
        onHideClick = { viewModel.hidePost(post) },
        onCommentClick = onCommentClick,
        onBack = onBack,
    )
}
