/*
 * Mode 0 passes a profile id to ForumViewModel.reportProfile. (A further mode that R8 merged in
 * paints a text field's selection and text, a library's own lambda.)
 */
package forum.ui

import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel

class DrawOrRegisterLambda(private val owner: Any?, private val first: Any?, private val second: Any?, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            else -> {
                // Once the report is accepted, first (the posts' dialog state) empties and second
                // (the reported flag) is raised, as forumProfileAction does.
                val commentId = arg as String
                (owner as ForumViewModel).reportProfile(
                    commentId) {
                        (first as MutableState<PostsUiState>).value = PostsUiState.Empty
                        (second as MutableState<Boolean>).value = true }
            }
        }
    }
}
