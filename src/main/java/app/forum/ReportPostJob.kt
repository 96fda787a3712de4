/*
 * Wraps ReportPostCall in wrapApiCall, forwarding the post id and the nullable reasonId unchanged.
 */
package app.forum

import calls.wrapApiCall

class ReportPostJob(
    private val postId: String,
    private val reasonId: Int?,
    private val interactor: ForumInteractor,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            ReportPostCall(postId, reasonId, interactor).invoke()
        }
}
