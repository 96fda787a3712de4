/*
 * Deletes commentId through the forum API when invoked, logging the id before the request.
 */
package app.forum

import kotlinx.coroutines.flow.flow
import timber.log.Timber

class DeleteCommentCoroutine(
    val interactor: ForumInteractor,
    val commentId: String
) {
    operator fun invoke() =
        flow {
            Timber.d("deleteComment $commentId")
            emit(interactor.api.deleteComment(commentId))
        }
}
