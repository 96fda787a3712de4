/*
 * Holds four callbacks chosen by kind. Kinds 0 and 2 both open a post by id: kind 0 takes the id
 * string directly, and kind 2 reads it from a Post. Kind 1 passes a community to a
 * ForumPostOpener. (A further kind that R8 merged in belongs to a library's text selection, which
 * the library itself provides.)
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.Community
import forum.ui2.ForumPostsAndCommentsUIModel as Post

// Several unrelated no-argument actions sharing one class; [kind] selects the action.
class CommunityActionRunner(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (owner as ForumViewModel).setLiked(payload as String, false)
            1 -> {
                // The community's id and title are read when the action runs, then passed together
                // as Pair(id, title).
                val community = payload as Community
                val id = community.id
                val title = community.title.orEmpty()
                (owner as ForumPostOpener).invoke(Pair(id, title))
            }
            2 -> {
                val id = (payload as Post).id
                (owner as ForumViewModel).setLiked(id, false)
            }
        }
    }
}
