package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.ReactionType
import forum.ui2.ForumPostsAndCommentsUIModel
import androidx.compose.runtime.MutableState
import model.ForumState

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

/*
 * Bundles callbacks selected by kind. Both switch a ForumState holder to ITEM and raises a
 * Boolean flag, and returns Unit. (A further kind that R8 merged in snaps a slider's value to its
 * ticks, a library's own lambda.)
 */
class ReactionLambda(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (target as androidx.compose.runtime.MutableState<ForumState>).value = ForumState.ITEM
                (argument as MutableState<Boolean>).value = true
                return Unit
            }
            else -> {
                (target as androidx.compose.runtime.MutableState<ForumState>).value = ForumState.ITEM
                (argument as MutableState<Boolean>).value = true
                return Unit
            }
        }
    }
}
