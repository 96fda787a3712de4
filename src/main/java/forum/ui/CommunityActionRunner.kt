/*
 * Holds four callbacks chosen by kind. Kinds 0 and 2 both open a post by id: kind 0 takes the id
 * string directly, and kind 2 reads it from a Post. Kind 1 passes a community to a
 * ForumPostOpener. Any other kind calls l on the payload and then resets the owner's a state.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.Community
import forum.model.Post

// Several unrelated no-argument actions sharing one class; [kind] selects the action.
class CommunityActionRunner(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (owner as ForumViewModel).openPost(payload as String)
            1 -> {
                // The community's id and title are read when the action runs, then passed together
                // as Pair(id, title).
                val community = payload as Community
                val id = community.id
                val title = community.title
                (owner as ForumPostOpener).invoke(Pair(id, title))
            }
            2 -> {
                val id = (payload as Post).id
                (owner as ForumViewModel).openPost(id)
            }
            else -> {
                (payload as w0.V_2).l()
                (owner as g0.m_2).a.value = g0.m_2.a_2.a_3.a
            }
        }
    }
}
