/*
 * On tap, calls setLiked with false for the post, then navigates to its forum comments with a null
 * third argument.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.home.navigateToForumComments
import i4.D_2

class PostClickHandler(
    val viewModel: ForumViewModel,
    val navigator: D_2
) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.setLiked(postId, false)
        navigateToForumComments(navigator, postId, null)
    }
}
