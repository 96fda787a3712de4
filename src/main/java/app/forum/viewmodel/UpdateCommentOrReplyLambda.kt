/*
 * Sends edited text for a comment or reply to the interactor and, when the response reports
 * success, swaps the updated entry into the manager's shared comments state before running the
 * success callback. Errors are only logged, so the callback runs only after a successful response.
 */
package app.forum.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger

class UpdateCommentOrReplyLambda(
	private val manager: CommentsManagerImpl,
	private val commentId: String,
	private val text: String,
	private val items: ArrayList<Int>,
	private val onSuccess: (String) -> Unit
) {
	suspend operator fun invoke() {
		manager.interactor.updateCommentOrReply(commentId, text, items).catch { error ->
			Logger.e("updateComment($commentId) error: $error")
		}.collect { response ->
			if (response.success) {
				val message = "postUpdateCommentOrReply success"

				// A reply is replaced inside its parent's replies, a top-level comment in the list itself
				response.comment.parentId?.let { parentId ->
					manager.commentsState.update { comments ->
						comments.map { comment ->
							if (comment.id == response.comment.parentId) {
								// A parent whose replies list is null keeps null, and only the
								// reply with the matching id is rebuilt through withMessage.
								val updatedReplies = comment.replies?.map { reply ->
									if (reply.id == response.comment.id) reply.withMessage(response.comment)
									else reply
								}?.toMutableList()

								comment.copy(replies = updatedReplies)
							} else {
								comment
							}
						}
					}
				}
					?: manager.commentsState.update {
						it.map { item ->
							if (item.id == response.comment.id) item.withMessage(response.comment)
							else item

						}
					}

				// The state update happens on the collecting dispatcher, while the callback is
				// moved onto the main thread.
				withContext(Dispatchers.Main) { onSuccess(message) }
			}
		}
	}
}
