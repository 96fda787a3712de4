/*
 * Turns an edit click into a CommunityActionData request and hands it to onSubmit. The request has
 * type ADD and comment type POST, and it carries the post captured at construction, that post's
 * parentId, and the title the view model returns for that parentId.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import forum.ui2.PostMode
import forum.ui2.ForumPostsAndCommentsUIModel
import forum.ui2.CommentType
import forum.ui2.CommunityActionData

class EditClickHandler(
    private val post: ForumPostsAndCommentsUIModel,
    private val viewModel: ForumViewModel,
    private val onSubmit: (CommunityActionData) -> Unit,
) : (ForumPostsAndCommentsUIModel) -> Unit {
    override fun invoke(it: ForumPostsAndCommentsUIModel) {
        // A null parentId throws IllegalStateException before onSubmit is called, so no request is
        // ever built without a parent.
        val parentId = post.parentId ?: error("onClickEdit: parentId must not be null")
        onSubmit(
            CommunityActionData(
                PostMode.ADD,
                CommentType.POST,
                post,
                parentCommunityId = parentId,
                parentTitle = viewModel.findCommunityName(parentId),
            ),
        )
    }
}
