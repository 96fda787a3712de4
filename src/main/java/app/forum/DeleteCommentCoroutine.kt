/*
 * Deletes commentId through the forum API when invoked, logging the id before the request.
 */
package app.forum

import If.x_2

class DeleteCommentCoroutine(
    val interactor: ForumInteractor,
    val commentId: String
) {
    operator fun invoke() =
        x_2.c {
            Cg.a_2.a.a("deleteComment $commentId")
            interactor.api.deleteComment(commentId)
        }
}
