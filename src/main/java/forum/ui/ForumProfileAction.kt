/*
 * Returns an action that reports a profile and, once the view model calls back, empties the posts
 * state and sets showProfile to true.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel
import forum.ui2.ForumPostsAndCommentsUIModel

fun forumProfileAction(viewModel: ForumViewModel,profileState: MutableState<ForumPostsAndCommentsUIModel?>,postsUiState: MutableState<PostsUiState>,showProfile:MutableState<Boolean>,forumPostsAndCommentsUIModel: ForumPostsAndCommentsUIModel? = null): () -> Unit = {
    val clearProfileId = forumPostsAndCommentsUIModel?.profile?.profileId ?: profileState.value!!.profile.profileId

    viewModel.reportProfile(clearProfileId) {
        postsUiState.value = PostsUiState.Empty
        if(forumPostsAndCommentsUIModel != null) {
            showProfile.value = true
        }else {
            setState(showProfile, true)
        }
    }
}
