/*
 * Blocks a user through the manager's interactor. After a successful response the user's posts
 * are flagged as blocked in the manager's list and the callback runs on the main thread; a failure
 * is only logged.
 */
package app.forum.viewmodel

import app.flow.HttpErrorFlows
import app.forum.BlockUserCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.lorsaria.amped.forum.data.EmptyResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

internal class BlockedUsersViewModel(
    private val manager: PostsManagerImpl,
    private val userId: String,
    private val onBlocked: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val interactor = manager.forumIntercator
        HttpErrorFlows.handleHttpFlow(interactor.authInteractor) { BlockUserCoroutine(interactor, userId)() }
            .catch(BlockUserErrorHandler(3, null) as suspend FlowCollector<EmptyResponse>.(Throwable) -> Unit)
            .collect { response ->
                if (response.success) {
                    // unblockUser is the manager's local write that flags the user's posts as
                    // blocked.
                    manager.unblockUser(userId)
                    withContext(Dispatchers.Main) { onBlocked() }
                }
            }
    }
}
