/*
 * Holds three no-argument actions chosen by mode. Mode 0 calls setLiked(id, false), mode 1 deletes
 * a comment through the post controller, and any other mode builds and returns an o0.A_2 from a
 * selection and a layout. Modes 0 and 1 return Unit.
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
                viewModel.postController.deleteComment(commentId)
                return Unit
            }
            else -> {
                // target's value must be an o0.z_2 and argument an o0.b_2; the range passed on
                // comes from n0.c0_2, applied to the selection's c.f value and the layout.
                val layout = (target as E0.K_2<*>).value as o0.z_2
                val selection = argument as o0.b_2
                val range = n0.c0_2(selection.c.f.value as Ie.i_2, layout)
                return o0.A_2(selection, layout, range)
            }
        }
    }
}
