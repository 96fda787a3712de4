/*
 * Opens a forum post from a (post id, title) pair. It first records the post's block state in the
 * view model, then calls the navigator with route "forumPosts/<id>", and finally writes title
 * strings through navigator.h()?.b().
 */
package forum.ui

import app.home.ui2.NavigateSetFlagOnceLambda
import app.forum.viewmodel.ForumViewModel

class ForumPostOpener(
    private val forumRepository: ForumViewModel,
    private val navigator: androidx.navigation.NavHostController
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(data: Pair<String, String>) {
        val postId = data.first
        val title = data.second
        // The second argument is the controller's current isBlocking value, so the post takes
        // whatever blocking state is active at click time.
        forumRepository.setBlocked(
            postId,
            forumRepository.blockingState().value
        )
        navigator.navigate("forumPosts/$postId", NavigateSetFlagOnceLambda)
        // The safe calls skip both writes when h() or b() returns null; the fixed "FORUM" goes
        // under screenTitle and the post title under screenSubtitle.
        navigator.currentBackStackEntry?.savedStateHandle?.apply {
            set("screenTitle", "FORUM")
            set("screenSubtitle", title)
        }
    }
}
