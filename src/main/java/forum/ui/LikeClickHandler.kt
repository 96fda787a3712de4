/*
 * Forwards a like toggle for the post captured at construction to the view model as a LIKE
 * reaction, logging the flag first.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.ReactionType
import forum.ui2.ForumPostsAndCommentsUIModel
import logging.Logger

class LikeClickHandler(
        private val viewModel: ForumViewModel,
        private val post: ForumPostsAndCommentsUIModel,
) : (Boolean) -> Unit {
    override fun invoke(isAdded: Boolean) {
        Logger.log("onClickLike: isadded=$isAdded")
        viewModel.setReaction(post.id, isAdded, ReactionType.LIKE)
    }
}
