/*
 * Runs UnhideCommentCall for one comment id inside wrapApiCall and returns wrapApiCall's result.
 */
package app.forum

import calls.wrapApiCall

class UnhideCommentJob(
    private val interactor: ForumInteractor,
    private val commentId: String,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            UnhideCommentCall(interactor, commentId).invoke()
        }
}
