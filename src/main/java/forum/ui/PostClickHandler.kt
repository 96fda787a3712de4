/*
 * On tap, calls setLiked with false for the post, then navigates to its forum comments with a null
 * third argument.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.home.navigateToForumComments
import androidx.navigation.NavHostController

class PostClickHandler(
    val viewModel: ForumViewModel,
    val navigator: NavHostController
) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.setLiked(postId, false)
        navigator.navigateToForumComments(postId, null)
    }
}
