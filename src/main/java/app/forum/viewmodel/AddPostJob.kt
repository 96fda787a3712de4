/*
 * Creates a post in a community through the manager's interactor. The callback gets the
 * response's success flag on the main thread, or false when the request fails.
 */
package app.forum.viewmodel

import app.flow.HttpErrorFlows
import app.forum.AddPostCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import logging.Logger

internal class AddPostJob(
    private val manager: PostsManagerImpl,
    private val communityId: String,
    private val title: String,
    private val text: String,
    private val files: ArrayList<Int>,
    private val onResult: (Boolean) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val interactor = manager.forumIntercator
        HttpErrorFlows.handleHttpFlow(interactor.authInteractor) { AddPostCoroutine(interactor, communityId, title, text, files)() }
            .catch {
                Logger.error("addPost(communityId=$communityId) error: $it")
                withContext(Dispatchers.Main) { onResult(false) }
            }
            .collect { response ->
                withContext(Dispatchers.Main) { onResult(response.success) }
            }
    }
}
