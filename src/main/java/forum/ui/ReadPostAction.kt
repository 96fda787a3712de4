/*
 * Holds two no-argument actions chosen by mode. Mode 0 calls setLiked(id, false) and mode 1 deletes
 * a comment; both return Unit. (A further mode that R8 merged in belongs to a library's text
 * selection, which the library itself provides.)
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel

class ReadPostAction(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?
) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                (target as ForumViewModel).setLiked(argument as String, false)
                return Unit
            }
            1 -> {
                val viewModel = target as ForumViewModel
                val commentId = argument as String
                viewModel.deleteComment(commentId)
                return Unit
            }
            else -> return Unit
        }
    }
}
