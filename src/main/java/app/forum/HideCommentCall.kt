/*
 * Logs the comment id, then calls interactor.api.hideComment and returns its result.
 */
package app.forum

import logging.Logger

class HideCommentCall(
    private val interactor: ForumInteractor,
    private val commentId: String,
) {
    suspend operator fun invoke() = Logger.log("hideComment $commentId").let { interactor.api.hideComment(commentId) }
}
