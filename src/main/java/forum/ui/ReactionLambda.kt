package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.ReactionType
import forum.ui2.ForumPostsAndCommentsUIModel
import androidx.compose.runtime.MutableState

/**
 * Builds the like toggle callback for a post.
 */
private fun _reaction(
    viewModel: ForumViewModel,
    targetPost: MutableState<ForumPostsAndCommentsUIModel?>?,
    postId: String?
): (Boolean) -> Unit = { newState: Boolean ->
    viewModel.setReaction(
        if (postId != null) postId else targetPost!!.value!!.id,
        newState,
        ReactionType.LIKE
    )
}
