/*
 * Reports a post through the view model's repository. For each successful response, it passes a
 * status message naming the reason to the callback on the main thread.
 */
package app.forum.viewmodel

import app.flow.HttpErrorFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger

internal class ReportPostJob(
    private val viewModel: ForumViewModel,
    private val id: String,
    private val reasonId: Int?,
    private val onResult: (statusMessage: String) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        HttpErrorFlows.handleHttpFlow(viewModel.repository.authInteractor, app.forum.ReportPostJob(id, reasonId, viewModel.repository)::invoke)
            .catch { Logger.error("reportPost($id) with reasonId=$reasonId, error: $it") }.collect {
                // Unsuccessful responses produce no callback, and neither do errors, which the
                // catch above only logs.
                if (it.success) {
                    withContext(Dispatchers.Main) { onResult("reportPost success: reasonId=$reasonId") }
                }
            }
    }
}
