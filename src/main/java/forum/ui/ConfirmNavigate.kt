/*
 * Acts on a yes/no answer. A true result calls setLiked(postId, false) and then opens the post's
 * comments with no comment id; false does nothing.
 */
package forum.ui

import com.lorsaria.amped.home.navigateToForumComments
import app.forum.viewmodel.ForumViewModel

class ConfirmNavigate(
    private val forumRepository: ForumViewModel,
    private val postId: String,
    private val navigator: androidx.navigation.NavHostController
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // setLiked is called before navigateToForumComments, the same order
            // NotificationPostHandler uses.
            forumRepository.setLiked(postId, false)
            navigator.navigateToForumComments(
                forumPostsId = postId,
                commentId = null
            )
        }
    }
}
