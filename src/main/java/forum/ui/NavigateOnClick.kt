/*
 * Click handler that asks the view model to act on a forum post and hands it a DismissHandler
 * carrying the screen and flag states. The public constructors fix which post source is used: a
 * state read at click time or a model captured at construction.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel
import forum.ui2.ForumActionState
import forum.ui2.ForumPostsAndCommentsUIModel

class NavigateOnClick private constructor(
    private val kind: Int,
    private val viewModel: ForumViewModel,
    private val topicState: MutableState<ForumPostsAndCommentsUIModel?>?,
    private val screenState: MutableState<ForumActionState?>,
    private val flagState: MutableState<Boolean>,
    private val target: ForumPostsAndCommentsUIModel?,
) : () -> Unit {

    /**
     * Kind 0: the topic is read from topicState only when clicked, so later changes to it are
     * honoured.
     */
    constructor(
        viewModel: ForumViewModel,
        topicState: MutableState<ForumPostsAndCommentsUIModel?>,
        screenState: MutableState<ForumActionState?>,
        flagState: MutableState<Boolean>,
    ) : this(0, viewModel, topicState, screenState, flagState, null)

    constructor(
        viewModel: ForumViewModel,
        target: ForumPostsAndCommentsUIModel,
        screenState: MutableState<ForumActionState?>,
        flagState: MutableState<Boolean>,
    ) : this(1, viewModel, null, screenState, flagState, target)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Throws NullPointerException if no topic is in the state at click time.
                val topic = topicState!!.value!!
                val handler = DismissHandler(screenState, flagState, 0)
                ForumViewModel.launchForPost(viewModel, topic.id, handler)
            }
            else -> {
                val postId = target!!.id
                val callback = DismissHandler(screenState, flagState, 1)
                ForumViewModel.launchForPost(viewModel, postId, callback)
            }
        }
    }
}
