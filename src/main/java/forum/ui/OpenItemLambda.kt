/*
 * A callback that calls viewModel.reportComment for itemId with force set to true.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel

class OpenItemLambda(private val viewModel: ForumViewModel, private val itemId: String) : () -> Unit {
    override fun invoke() {
        viewModel.reportCommentOrReply(itemId, null, true)
    }
}
