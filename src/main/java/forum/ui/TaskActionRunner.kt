/*
 * Holds three callbacks chosen by kind. Kinds 0 and 1 both report a post: kind 0 reads it from a
 * MutableState at call time, and kind 1 uses a Post captured when the action was built. Kind 2
 * handles an upload. (A further kind that R8 merged in belongs to a library's text selection,
 * which the library itself provides.)
 */
package forum.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel
import com.google.firebase.storage.UploadTask
import forum.ui2.ForumPostsAndCommentsUIModel as Post
import app.audio.ui.UploadUtils

// Several unrelated no-argument actions sharing one class; [kind] selects the action.
class TaskActionRunner(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // A null state value throws NullPointerException through the !! operator.
                val value = ((payload as MutableState<*>).value as Post?)!!
                (owner as ForumViewModel).reportPost(value.id)
            }
            1 -> {
                val id = (payload as Post).id
                (owner as ForumViewModel).reportPost(id)
            }
            2 -> {
                (owner as UploadTask).cancel()
                UploadUtils.deleteArtifacts(payload as Context)
            }
        }
    }
}
