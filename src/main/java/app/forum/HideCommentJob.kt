/*
 * Runs HideCommentCall for one comment id inside wrapApiCall and returns wrapApiCall's result.
 */
package app.forum

import calls.wrapApiCall

class HideCommentJob(
    private val interactor: ForumInteractor,
    private val commentId: String,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            HideCommentCall(interactor, commentId).invoke()
        }
}
