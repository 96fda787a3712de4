/*
 * Packs title, content, category and optional attachments into an AddPostRequest and sends it
 * through interactor.api.addPost when invoked, without a withAuth wrapper.
 */
package app.forum

import com.lorsaria.amped.forum.data.AddPostRequest
import kotlinx.coroutines.flow.flow

class AddPostCoroutine(
    val interactor: ForumInteractor,
    val title: String,
    val content: String,
    val category: String,
    val attachments: ArrayList<Int>,
) {
    operator fun invoke() =
        flow {
            emit(interactor.api.addPost(AddPostRequest(title, content, category, attachments)))
        }
}
