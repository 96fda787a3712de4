/*
 * The posts of one community or one opened post: the post list with its loading, error and sort
 * state, paged loads, creating and editing posts, reactions, hiding and the local blocked-author
 * flags.
 */
package app.forum.viewmodel

import androidx.compose.runtime.MutableState
import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UserForumProfile
import forum.ui2.ForumLoadingError
import forum.ui2.ForumPostsAndCommentsUIModel
import kotlinx.coroutines.flow.StateFlow

interface PostsManager {
    fun deleteDraft(postId: String)
    fun createPost(communityId: String, title: String, text: String, files: ArrayList<Int>, onResult: (Boolean) -> Unit)
    fun reportUser(postId: String, title: String, text: String, files: ArrayList<Int>, onResult: (Boolean) -> Unit)
    fun setReaction(postId: String, isLike: Boolean, reactionType: ReactionType)
    fun setBlocked(communityId: String, blocked: Boolean)
    fun updateProfiles(blockedUsers: List<UserForumProfile>)
    fun getBlockedUsers(): StateFlow<List<ForumPostsAndCommentsUIModel>>
    fun blockUser(usernameId: String, onCommunityDeleted: () -> Unit)
    fun unblockUser(userId: String)
    fun clearCache(postId: String)
    fun getProfile(usernameId: String): StateFlow<ForumPostsAndCommentsUIModel?>
    fun observeBlocking(): StateFlow<Boolean>
    fun observeProfile(): StateFlow<ForumLoadingError?>
    fun dismissBlockedUser(state: String)
    fun loadPostsPage(communityId: String, page: Int? = null, filterNewerFirst: Boolean = false)
    fun checkBlockStatus(postId: String, reportCallback: (Boolean) -> Unit)
    fun prefetchProfile(postId: String)
    fun isBlocking(): Boolean
    fun blockingState(): MutableState<Boolean>
}
