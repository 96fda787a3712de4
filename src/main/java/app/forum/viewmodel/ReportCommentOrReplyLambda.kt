/*
 * Reports a comment or reply with an optional reason, and only on a successful response runs
 * ReportCommentAction with the callback and reason on the main thread. Errors are only logged.
 */
package app.forum.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.Logger

class ReportCommentOrReplyLambda(
	private val forumViewModel: ForumViewModel,
	private val commentId: String,
	private val reasonId: Int?,
	private val onResult: (String) -> Unit
) {
	suspend operator fun invoke() {
		forumViewModel.repository.reportCommentOrReply(commentId, reasonId)
			.catch { error ->
				Logger.e("reportCommentOrReply($commentId) with reasonId=$reasonId, error: $error")
			}
			.collect { response ->
				if (response.success) {
					withContext(Dispatchers.Main, ReportCommentAction(onResult, reasonId, null) as suspend CoroutineScope.() -> Unit)
				}
			}
	}
}
