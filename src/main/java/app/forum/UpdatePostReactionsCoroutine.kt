/*
 * Adds or removes one reaction on a post, depending on the adding flag; invoke runs that choice
 * inside apiCall and returns its EmptyResponse.
 */
package app.forum

import com.lorsaria.amped.forum.data.EmptyResponse
import com.lorsaria.amped.forum.data.ReactionRequest
import com.lorsaria.amped.forum.data.ReactionType
import app.network.apiCall

class UpdatePostReactionsCoroutine(
    private val adding: Boolean,
    private val interactor: ForumInteractor,
    private val postId: String,
    private val reactionType: ReactionType
) {

    suspend operator fun invoke() = apiCall {

        class CoroutineBlock() {
            suspend operator fun invoke(): EmptyResponse =
                if (adding) {
                    interactor.api.addPostReaction(postId,
                        ReactionRequest(reactionType.nameValue)
                    )
                } else {
                    interactor.api.removePostReaction(postId, reactionType.nameValue)
                }
        }

        CoroutineBlock()()
    }
}
