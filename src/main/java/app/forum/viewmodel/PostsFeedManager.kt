/*
 * The forum home feed: the paged post list with its loading and error state, paging and refresh
 * commands, reactions, and the local blocked-author flags.
 */
package app.forum.viewmodel

import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UserForumProfile
import forum.ui2.ForumLoadingError
import forum.ui2.ForumPostsAndCommentsUIModel
import kotlinx.coroutines.flow.StateFlow

interface PostsFeedManager {
    val postsFlow: StateFlow<List<ForumPostsAndCommentsUIModel>>
    val isLoadingFlow: StateFlow<Boolean>
    val errorFlow: StateFlow<ForumLoadingError?>

    fun setReadStatus(page: Int?, isRefresh: Boolean)
    fun setReactionIfNecessary(postId: String, isLike: Boolean, reactionType: ReactionType)
    fun clearThreads()
    fun refreshThreads()
    fun stopRefresh()
    fun isRefreshing(): Boolean
    fun setProfiles(blockedUsers: List<UserForumProfile>)
    fun removeThread(userId: String)
}
