/*
 * Adds or removes one reaction on a comment, depending on the adding flag; invoke runs that choice
 * inside wrapApiCall and returns its EmptyResponse.
 */
package app.forum

import com.lorsaria.amped.forum.data.EmptyResponse
import com.lorsaria.amped.forum.data.ReactionRequest
import com.lorsaria.amped.forum.data.ReactionType
import calls.wrapApiCall

class UpdateCommentReactionsCoroutine(
    private val adding: Boolean,
    private val interactor: ForumInteractor,
    private val commentId: String,
    private val reactionType: ReactionType
) {

    suspend operator fun invoke() = wrapApiCall {

        class CoroutineBlock() {
            suspend operator fun invoke(): EmptyResponse =
                if (adding) {
                    interactor.api.addCommentReaction(commentId,
                        ReactionRequest(reactionType.nameValue)
                    )
                } else {
                    interactor.api.removeCommentReaction(commentId, reactionType.nameValue)
                }
        }

        CoroutineBlock()()
    }
}
