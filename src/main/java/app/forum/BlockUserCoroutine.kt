/*
 * Blocks userId through the forum API when invoked, without a withAuth wrapper.
 */
package app.forum

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class BlockUserCoroutine(
    val interactor: ForumInteractor,
    val userId: String
) {
    operator fun invoke() = flow {
        emit(interactor.api.blockUser(userId))
    }.distinctUntilChanged()
}
