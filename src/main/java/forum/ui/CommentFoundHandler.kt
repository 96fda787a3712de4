/*
 * Receives the result of fetchUntilCommentFound for a tapped notification. If the comment was
 * found, it logs this and opens the comments of postId at commentId; otherwise it logs the miss
 * through LogHelper and clears notifications. NotificationPostHandler creates it only when the
 * notification carries a comment id.
 */
package forum.ui

import com.lorsaria.amped.home.navigateToForumComments
import logging.Logger
import app.tasks.LogHelper
import app.forum.viewmodel.ForumViewModel

class CommentFoundHandler(
    private val commentId: String,
    private val navigator: androidx.navigation.NavHostController,
    private val postId: String,
    private val forumRepository: ForumViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(found: Boolean) {
        if (found) {
            Logger.log("onClick notification: fetchUntilCommentFound -> $commentId found, navigating")
            navigator.navigateToForumComments(forumPostsId = postId, commentId = commentId)
        } else {
            val message = "onClick notification: fetchUntilCommentFound -> $commentId not found, invalid notif popup"
            // The same message is passed both as the format text and as the final argument, with
            // an empty argument array.
            LogHelper.log(Logger, message, emptyArray<Any>(), message)
            forumRepository.clearNotifications()
        }
    }
}
