/*
 * Keeps a paged forum post feed plus loading and error state as state flows, fetching pages
 * through the interactor on the given scope. The public calls setReadStatus, clearThreads,
 * refreshThreads and stopRefresh all lead to loadPostsFeedPage, which either appends each page to
 * postsState or replaces it, then sets nextPage from the response's next link. Reaction updates
 * and local blocking rewrite the same postsState list in compareAndSet retry loops, so a write
 * that races another write is recomputed instead of lost.
 */
package app.forum.viewmodel

import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UserForumProfile
import app.debug.forceFeedLoadFailure
import app.flow.HttpErrorFlows
import flow.maybeThrowIfForceLogout
import app.forum.ForumInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.Logger
import uimapping.toUiModels
import forum.ui2.ForumLoadingError
import forum.ui2.ForumPostsAndCommentsUIModel

class PostsFeedManagerImpl(
    private val forumIntercator: ForumInteractor,
    private val scope: CoroutineScope
) : PostsFeedManager {

    private val postsState = MutableStateFlow<List<ForumPostsAndCommentsUIModel>>(emptyList())
    override val postsFlow: StateFlow<List<ForumPostsAndCommentsUIModel>> = postsState

    private val isLoadingState = MutableStateFlow(false)
    override val isLoadingFlow: StateFlow<Boolean> = isLoadingState.asStateFlow()

    private val errorState = MutableStateFlow<ForumLoadingError?>(null)
    override val errorFlow: StateFlow<ForumLoadingError?> = errorState.asStateFlow()

    /**
     * Starts at 1; null means the last response had no usable next link, so later non-refresh
     * loads are refused.
     */
    private var nextPage: Int? = 1
    private var isLoadingPage: Boolean = false
    /**
     * With the debug flag on, a load fails, the catch clears this, the next load succeeds and sets
     * it again, so loads alternate between failing and succeeding.
     */
    private var forceLoadFailure: Boolean = forceFeedLoadFailure

    /**
     * The guard only reads isLoadingState, so a refresh runs even when nextPage is null, and
     * refresh loads do not block each other.
     */
    override fun setReadStatus(page: Int?, isRefresh: Boolean) {
        // Nothing is started while a page is loading, or when there is no next page and this is not a refresh
        if (!isLoadingState.value && (nextPage != null || isRefresh)) {
            scope.launch {
                loadPostsFeedPage(page, isRefresh)
            }
        }
    }
    /**
     * The user ID and username are read here only for the log line; the post list changes later,
     * once the launched coroutine collects the update.
     */
    override fun setReactionIfNecessary(postId: String, isLike: Boolean, reactionType: ReactionType) {
        val userId = forumIntercator.profileFlow.value.profileId
        val username = forumIntercator.usernameFlow.value
        Logger.debug("updateReactions(postId=$postId, isLike=$isLike, $reactionType, userId=$userId username=$username)")
        scope.launch {
            updatePostFeedReactions(postId, isLike, reactionType)
        }
    }

    /**
     * Retries the page stored in the last ForumLoadingError; it does nothing when there is no
     * error or the error has no page.
     */
    override fun clearThreads() {
        errorState.value?.let { errorUiModel ->
            errorUiModel.page?.let { page ->
                setReadStatus(page, false)
            }
        }
    }

    /**
     * Appends the next page; once nextPage is null this does nothing.
     */
    override fun refreshThreads() {
        nextPage?.let { page ->
            setReadStatus(page, false)
        }
    }

    /**
     * Page 1 is set before the list is emptied, so the guard in setReadStatus passes; the load
     * asks for page null and appends to the now empty list.
     */
    override fun stopRefresh() {
        nextPage = 1
        postsState.value = emptyList()
        setReadStatus(null, false)
    }

    override fun isRefreshing(): Boolean {
        return isLoadingPage
    }

    /**
     * Every post's flag is recomputed, so authors missing from blockedUsers are unblocked, and an
     * empty list clears every flag.
     */
    override fun setProfiles(blockedUsers: List<UserForumProfile>) {
        // For each post in the feed, find if its author is in the blocked list.
        // If so, mark isUserBlockedLocally = true. Otherwise false.
        while (true) {
            val oldList = postsState.value
            val updatedList = oldList.map { item ->
                if (blockedUsers.any { it.profileId == item.profile.profileId }) {
                    item.copy(isUserBlockedLocally = true)
                } else {
                    item.copy(isUserBlockedLocally = false)
                }
            }
            val success = postsState.compareAndSet(oldList, updatedList)
            if (success) {
                break
            }
        }
    }
    /**
     * Only sets the flag and never clears it; posts by other authors keep their current instance.
     */
    override fun removeThread(userId: String) {
        // Mark every post of this user as blocked locally.
        while (true) {
            val oldList = postsState.value
            val updatedList = oldList.map { item ->
                if (item.profile.profileId == userId) {
                    item.copy(isUserBlockedLocally = true)
                } else {
                    item
                }
            }
            val success = postsState.compareAndSet(oldList, updatedList)
            if (success) {
                break
            }
        }
    }

    private suspend fun loadPostsFeedPage(page: Int?, isRefresh: Boolean) {
        errorState.value = null
        // Refresh loads show through isRefreshing and other loads show through isLoadingFlow, so
        // each indicator tracks only its own kind of load.
        if (isRefresh) {
            isLoadingPage = true
        } else {
            isLoadingState.value = true
        }

        try {
            // An error from the request or the debug throw is stored with its page so clearThreads
            // can retry it. The flow then ends without emitting, so the list and nextPage stay as
            // they were.
            val feedFlow =
                HttpErrorFlows.handleHttpFlow(forumIntercator.authInteractor, forumIntercator.fetchPostsFeed(page))
                    .maybeThrowIfForceLogout()
                    .flatMapConcat { response ->
                        if (forceLoadFailure) {
                            throw Exception("loadFail")
                        }
                        flowOf(response)
                    }
                    .catch { e ->
                        Logger.error("loadPostsFeedPage(page=$page) error: $e")
                        val errMsg = e.localizedMessage ?: "Unknown error"
                        errorState.value = ForumLoadingError(page, errMsg)
                        forceLoadFailure = false
                    }

            // nextPage is parsed from the text after "page=". A next link ending in "?page=3"
            // gives 3. A link without "page=" or with no number after it gives null, and so does a
            // missing link.
            feedFlow.collect { result ->
                if (isRefresh) {
                    // Overwrite the whole list
                    postsState.value = toUiModels(forumIntercator.usernameFlow.value, result.results)
                } else {
                    // Append
                    postsState.value = postsState.value +
                            toUiModels(forumIntercator.usernameFlow.value, result.results)
                }
                // The posts of the blocked users (UserProfileState) are flagged again in the loaded list.
                setProfiles(UserProfileState.blockedUsersFlow.value as List<UserForumProfile>)
                // clear error on success
                errorState.value = null

                // update nextPage
                nextPage = result.next?.let { nextUrl ->
                    nextUrl.substringAfter("page=").toIntOrNull()
                }

                if (forceFeedLoadFailure) {
                    forceLoadFailure = true
                }
            }

        } finally {
            // Only the flag this load set is cleared, including when the coroutine is
            // cancelled.
            if (isRefresh) {
                isLoadingPage = false
            } else {
                isLoadingState.value = false
            }
        }
    }

    private suspend fun updatePostFeedReactions(
        postId: String,
        isLike: Boolean,
        reaction: ReactionType
    ) {
        // A failed update is only logged and the list is unchanged; each emitted result adds or
        // removes the reaction on the matching post.
        forumIntercator.updateReaction(postId, isLike, reaction)
            .catch { e ->
                Logger.error("updateReactions(postId=$postId, isLike=$isLike, $reaction) error: $e")
            }.collect { _ ->
                while (true) {
                    val oldList = postsState.value
                    val newList = oldList.map { item ->
                        if (item.id == postId) {
                            Logger.debug("post reactions size before = ${item.reactions.size}")
                            // The reaction is stored under the enum constant's name and the
                            // current profile ID, read again on each retry of the loop.
                            val messageReaction = MessageReaction(
                                reaction.name,
                                forumIntercator.profileFlow.value.profileId
                            )
                            val updatedItem = item.withReaction(isLike, messageReaction)
                            Logger.debug("post reactions size after = ${updatedItem.reactions.size}")
                            updatedItem

                        } else {
                            item
                        }
                    }
                    val success = postsState.compareAndSet(oldList, newList)
                    if (success) {
                        break
                    }
                }
            }
    }
}
