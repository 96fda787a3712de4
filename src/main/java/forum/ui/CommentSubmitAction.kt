/*
 * Click handler for submitting a comment. When the login flag is true it calls onLoggedIn;
 * otherwise it builds an ADD COMMENT action carrying commentText as parentPostId and passes it to
 * onCommentAdded.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.PostMode

class CommentSubmitAction(
    private val onLoggedIn: () -> Unit,
    private val commentText: String,
    private val onCommentAdded: (CommunityActionData) -> Unit,
    private val isLoggedIn: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when (isLoggedIn.value) {
            true -> onLoggedIn()
            else -> CommunityActionData(
                action = PostMode.ADD,
                type = CommentType.COMMENT,
                message = null,
                parentPostId = commentText,
                parentTitle = ""
            ).let { onCommentAdded(it) }
        }
    }
}
