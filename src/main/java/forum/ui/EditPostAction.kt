/*
 * Produces a callback that ignores its own argument and sends an EDIT action for a POST to
 * onSubmit. The action carries item when it is non-null, otherwise the current value of activity.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import forum.ui2.CommunityActionData
import forum.ui2.CommentType
import forum.ui2.ForumPostsAndCommentsUIModel
import forum.ui2.PostMode

/**
 * Builds the callback that opens the editor for an existing post.
 */
private fun submit(
    item: ForumPostsAndCommentsUIModel?,
    onSubmit: (CommunityActionData) -> Unit,
    activity: MutableState<ForumPostsAndCommentsUIModel?>?,
    title: String?,
    body: String?
): (ForumPostsAndCommentsUIModel) -> Unit = { _: ForumPostsAndCommentsUIModel ->
    if (item == null) {
        // With item null, both activity and title must be non-null, or !! throws
        // NullPointerException; body may be null.
        onSubmit(
            CommunityActionData(
                PostMode.EDIT,
                CommentType.POST,
                activity!!.value,
                null,
                null,
                title!!,
                body.orEmpty()
            )
        )
    } else {
        // In this branch title is passed through unchecked and may be null.
        onSubmit(
            CommunityActionData(
                PostMode.EDIT,
                CommentType.POST,
                item,
                null,
                null,
                title,
                body.orEmpty()
            )
        )
    }
}
