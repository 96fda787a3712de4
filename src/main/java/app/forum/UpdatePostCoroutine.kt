/*
 * Saves an edited post: invoke wraps a local block in apiCall that bundles the title, body text
 * and attachments, in that order, into an UpdatePostRequest and sends it to updatePost with the
 * post id.
 */
package app.forum

import com.lorsaria.amped.forum.data.UpdatePostRequest
import app.network.apiCall

class UpdatePostCoroutine(
    private val interactor: ForumInteractor,
    private val postId: String,
    private val pageTitle: String,
    private val postText: String,
    private val attachments: ArrayList<Int>
) {

    suspend operator fun invoke() = apiCall {

        class CoroutineBlock() {
            suspend operator fun invoke() = run {
                interactor.api.updatePost(postId, UpdatePostRequest(
                    pageTitle,
                    postText,
                    attachments
                ))
            }
        }

        CoroutineBlock()()
    }
}
