/*
 * Logs the post id and reasonId, then returns interactor.api.reportPost's result.
 */
package app.forum

import com.lorsaria.amped.forum.data.ReportRequest
import logging.Logger

class ReportPostCall(
    private val postId: String,
    private val reasonId: Int?,
    private val interactor: ForumInteractor,
) {
    suspend operator fun invoke() =
        Logger
            .log("reportPost $postId with reasonId=$reasonId")
            .let { interactor.api.reportPost(postId, ReportRequest(reasonId)) }
}
