/*
 * A no-argument callback whose behaviour is fixed by kind, with target and extra cast per branch.
 * Kind 0 sends a new comment built from target's text to the extra callback. Kind 1 forwards a
 * post id to a click handler, and any other kind saves the tuner string read from extra. (A further
 * kind that R8 merged in places a text field's selection handle, a library's own lambda.)
 */
package forum.ui

import app.tuner2.TunerViewModel
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import forum.ui2.PostMode

class MultiStepLambda(val kind: Int, val target: Any, val extra: Any) :
    () -> Any {
    override fun invoke(): Any {
        if (kind != 0) {
            if (kind != 1) {
                val value =
                    (extra as androidx.compose.foundation.pager.PagerState).currentPage
                val viewModel = target as TunerViewModel

                // The value extra's j() returns is saved as the selected string.
                viewModel.saveSelectedString(value)
                return Unit
            }

            val value = (extra as ForumPostsAndCommentsUIModel).id
            val viewModel = target as PostClickHandler

            viewModel.invoke(value)
            return Unit
        }

        // Kind 0: target is the comment text, and the callback receives an ADD COMMENT action with
        // no post id or parent id.
        val value = (extra as (CommunityActionData) -> Unit)
        val viewModel = target as String

        value(
            CommunityActionData(
                PostMode.ADD,
                CommentType.COMMENT,
                null,
                parentTitle = viewModel
            )
        )
        return Unit

    }
}
