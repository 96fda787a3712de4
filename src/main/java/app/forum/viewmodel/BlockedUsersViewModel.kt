/*
 * Deletes a post (PostsManager.blockUser, whose callback is onCommunityDeleted, run by the thread's
 * and the home feed's delete questions) through the interactor's deletePost. After a successful
 * response the post leaves the manager's list and the callback runs on the main thread; a failure
 * is only logged.
 */
package app.forum.viewmodel

import app.flow.HttpErrorFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.lorsaria.amped.forum.data.EmptyResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

internal class BlockedUsersViewModel(
    private val manager: PostsManagerImpl,
    private val postId: String,
    private val onDeleted: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val interactor = manager.forumIntercator
        HttpErrorFlows.handleHttpFlow(interactor.authInteractor, interactor.deletePost(postId))
            .catch(BlockUserErrorHandler(3, null) as suspend FlowCollector<EmptyResponse>.(Throwable) -> Unit)
            .collect { response ->
                if (response.success) {
                    manager.removePost(postId)
                    withContext(Dispatchers.Main) { onDeleted() }
                }
            }
    }
}
