/*
 * Logs the comment id and reasonId, then returns the result of interactor.api.reportComment.
 */
package app.forum

import com.lorsaria.amped.forum.data.ReportRequest
import logging.Logger

class ReportCommentCall(
    private val commentId: String,
    private val reasonId: Int?,
    private val interactor: ForumInteractor,
) {
    suspend operator fun invoke() =
        Logger
            .log("reportCommentOrReply $commentId with reasonId $reasonId")
            .let { interactor.api.reportComment(commentId, ReportRequest(reasonId)) }
}
