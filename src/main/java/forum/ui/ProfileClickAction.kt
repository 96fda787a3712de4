/*
 * Runs one of two actions chosen by mode. Mode 0 blocks the author of a post. (The other mode, an
 * accessibility delegate's scroll bookkeeping, is a library's own lambda that R8 merged in; the
 * library provides it.)
 */
package forum.ui

import forum.ui2.ForumPostsAndCommentsUIModel
import app.forum.viewmodel.ForumViewModel

class ProfileClickAction(
    private val mode: Int,
    private val holder: Any?,
    private val target: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 expects holder to be a ForumViewModel and target a
                // ForumPostsAndCommentsUIModel.
                val profile = (target as ForumPostsAndCommentsUIModel).profile
                (holder as ForumViewModel).blockUser(profile)
            }
            else -> {}
        }
    }
}
