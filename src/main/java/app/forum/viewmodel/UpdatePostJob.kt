/*
 * Sends an edited post's title, text and upload ids through the manager's interactor; the post the
 * server answers gives the manager's copy its new fields, so its thread shows the edit. The
 * callback gets the response's success flag on the main thread, or false when the request fails.
 */
package app.forum.viewmodel

import app.flow.HttpErrorFlows
import app.forum.UpdatePostCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger

internal class UpdatePostJob(
    private val manager: PostsManagerImpl,
    private val postId: String,
    private val title: String,
    private val text: String,
    private val files: ArrayList<Int>,
    private val onResult: (Boolean) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val interactor = manager.forumIntercator
        HttpErrorFlows.handleHttpFlow(interactor.authInteractor) { UpdatePostCoroutine(interactor, postId, title, text, files)() }
            .catch {
                Logger.error("updatePost($postId) error: $it")
                withContext(Dispatchers.Main) { onResult(false) }
            }
            .collect { response ->
                if (response.success) manager.updatePost(response.post)
                withContext(Dispatchers.Main) { onResult(response.success) }
            }
    }
}
