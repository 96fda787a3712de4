/*
 * Sends an edited comment: invoke wraps a local block in apiCall that packs the text and
 * attachments into an UpdateCommentRequest and passes it to updateComment with the comment id.
 */
package app.forum

import com.lorsaria.amped.forum.data.UpdateCommentRequest
import app.network.apiCall

class UpdateCommentCoroutine(
    private val interactor: ForumInteractor,
    private val commentId: String,
    private val text: String,
    private val attachments: ArrayList<Int>
) {

    suspend operator fun invoke() = apiCall {

        class CoroutineBlock() {
            suspend operator fun invoke() = run {
                interactor.api.updateComment(commentId, UpdateCommentRequest(
                    text,
                    attachments
                ))
            }
        }

        CoroutineBlock()()
    }
}
