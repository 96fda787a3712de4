/*
 * Logs the comment id, then returns interactor.api.unhideComment's result for that id.
 */
package app.forum

import logging.Logger

class UnhideCommentCall(
    private val interactor: ForumInteractor,
    private val commentId: String,
) {
    suspend operator fun invoke() = Logger.log("unhideComment $commentId").let { interactor.api.unhideComment(commentId) }
}
