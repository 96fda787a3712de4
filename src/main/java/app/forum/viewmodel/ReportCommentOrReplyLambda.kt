/*
 * Reports a comment or reply with an optional reason, and only on a successful response runs
 * ReportCommentAction with the callback and reason on the main thread. Errors are only logged.
 */
package app.forum.viewmodel

import E0.c0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class ReportCommentOrReplyLambda(
	private val forumViewModel: ForumViewModel,
	private val commentId: String,
	private val reasonId: Int?,
	private val onResult: c0_2
) {
	suspend operator fun invoke() {
		forumViewModel.forumInteractor.reportCommentOrReply(commentId, reasonId)
			.catch { error ->
				Logger.e("reportCommentOrReply($commentId) with reasonId=$reasonId, error: $error")
			}
			.collect { response ->
				if (response.success) {
					withContext(Dispatchers.Main, ReportCommentAction(onResult, reasonId))
				}
			}
	}
}
