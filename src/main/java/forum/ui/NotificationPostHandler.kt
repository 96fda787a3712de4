/*
 * Handles the getPost result for a tapped notification. For a found post it either starts a search
 * for the notification's comment, leaving CommentFoundHandler to finish the navigation, or, when
 * there is no comment id, opens the post's comments directly. A missing post is logged to Logger
 * and Crashlytics, and notifications are cleared.
 */
package forum.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.forum.data.Notification
import com.lorsaria.amped.home.navigateToForumComments
import logging.Logger
import app.forum.viewmodel.ForumViewModel

class NotificationPostHandler(
    private val postId: String,
    private val notification: Notification,
    private val preferences: androidx.compose.animation.AnimatedContentScope,
    private val forumRepository: ForumViewModel,
    private val navigator: androidx.navigation.NavHostController
) : Function1<Boolean, Unit> {
    override fun invoke(found: Boolean) {
        if (found) {
            Logger.log(buildString {
                append("onClick notification: getPost -> ")
                append(postId)
                append(" found")
            })
            // invoked records whether the let block ran, so the fallback below runs only when
            // commentId is null.
            var invoked = false
            notification.commentId?.let { commentId ->
                val callback = CommentFoundHandler(commentId, navigator, postId, forumRepository)
                // Navigation in this case is left to the callback, which runs once the fetch
                // reports whether the comment was found.
                forumRepository.editComment(postId, commentId, callback)
                invoked = true
            }
            if (!invoked) {
                Logger.log("onClick notification: commentId is null -> navigating to commentsView")
                forumRepository.setLiked(postId, false)
                // Only the post id is passed here; there is no comment to target.
                navigator.navigateToForumComments(forumPostsId = postId, commentId = null)
            }
        } else {
            val message = "onClick notification: getPost -> $postId not found, invalid notif popup"
            Logger.error(message)
            // The message also goes to the Firebase Crashlytics log, alongside the local error
            // log.
            FirebaseCrashlytics.getInstance().log(message)
            forumRepository.clearNotifications()
        }
    }
}
