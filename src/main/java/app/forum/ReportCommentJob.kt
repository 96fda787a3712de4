/*
 * Wraps ReportCommentCall in wrapApiCall, passing the comment id and the optional reasonId through
 * unchanged.
 */
package app.forum

import calls.wrapApiCall

class ReportCommentJob(
    private val commentId: String,
    private val reasonId: Int?,
    private val interactor: ForumInteractor,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            ReportCommentCall(commentId, reasonId, interactor).invoke()
        }
}
