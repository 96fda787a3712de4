/*
 * A no-argument callback whose behaviour is fixed by kind, with target and extra cast per branch.
 * Kind 0 sends a new comment built from target's text to the extra callback. Kind 1 forwards a
 * post id to a click handler, and kind 2 saves the tuner string read from extra. Any other kind
 * computes a packed position from text layout, returning the initial offset whenever a needed
 * piece of state is missing.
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
                if (kind != 2) {
                    // The packed size from extra's state; its upper 32 bits set the distance
                    // threshold in the final test.
                    val value = ((extra as E0.r0_2<*>).value as N1.k_2).a

                    val viewModel = target as w0.V_2
                    // packed unspecified offset
                    var offset = 9205357640488583168L
                    // Each null or empty check below returns the initial offset unchanged.
                    val query = viewModel.g()
                    if (query == null) {
                        return X0.c_2(offset)
                    }

                    val model = viewModel.d
                    val editable =
                        if (model != null) model.a.a else null

                    if (editable == null || editable.a.length == 0) {
                        return X0.c_2(offset)
                    }

                    val mode = viewModel.p.value as s0.b0_2?
                    val index = if (mode == null) -1 else w0.W_2.d_2.`$SwitchMap$s0$b0_2`[mode.ordinal]
                    if (index == -1) {
                        return X0.c_2(offset)
                    }

                    // selection end (lower 32 bits) or selection start (upper 32 bits)
                    val line = if (index != 1 && index != 2) {
                        // Results 1 and 2 take the upper half of j().b_4, 3 takes the lower half,
                        // and any other value throws.
                        if (index != 3) {
                            throw NoWhenBranchMatchedException()
                        }

                        (viewModel.j().b_4 and 4294967295L).toInt()

                    } else {
                        (viewModel.j().b_4 shr 32).toInt()

                    }

                    val result = viewModel.d
                    if (result == null) {
                        return X0.c_2(offset)
                    }

                    val layoutResult = result.d()
                    if (layoutResult == null) {
                        return X0.c_2(offset)
                    }

                    val result2 = viewModel.d
                    if (result2 == null) {
                        return X0.c_2(offset)
                    }

                    val editable2 = result2.a.a
                    if (editable2 == null) {
                        return X0.c_2(offset)
                    }

                    val textOffset = Ie.j_2.t(
                        viewModel.b_4.b(line),
                        0,
                        editable2.a.length
                    )

                    val direction = X0.c_2.d(
                        layoutResult.d(query.a)
                    )

                    val viewModelLayoutResult = layoutResult.a

                    // The line that holds textOffset supplies the start and end values; min and
                    // max order them before Ie.j_2.s, so the call works whichever of the two is
                    // larger.
                    val lineIndex =
                        viewModelLayoutResult.f(textOffset)

                    val start = viewModelLayoutResult.g(lineIndex)

                    val end = viewModelLayoutResult.h(lineIndex)

                    val dragPosition = Ie.j_2.s(direction, Math.min(start, end), Math.max(start, end))

                    // A point is produced when the size is N1.k_2.b-equal to 0, or when direction
                    // is no farther from dragPosition than half the upper 32 bits. For example,
                    // with an upper half of 41 the integer half is 20, so a gap of 21 leaves the
                    // initial offset.
                    if (N1.k_2.b(value, 0L) || !(Math.abs(direction - dragPosition) > (value shr 32).toInt() / 2)) {

                        val paragraph = viewModelLayoutResult.b
                        val top = paragraph.d(lineIndex)
                        // The vertical coordinate is the midpoint of the line's two paragraph
                        // values: top 10 and bottom 30 give (30 - 10) / 2 + 10 = 20.
                        offset = E.d_2.a(dragPosition, (paragraph.b(lineIndex) - top) / 2 + top)

                    }
                    return X0.c_2(offset)
                }

                val value =
                    (extra as o0.b_2).j()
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
                postId = null,
                _text = viewModel,
                parentId = null
            )
        )
        return Unit

    }
}
