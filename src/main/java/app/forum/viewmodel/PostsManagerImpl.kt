/*
 * Keeps the forum feed for one screen as a list of post UI models in a StateFlow, with separate
 * flows for the loading flag and the last page error. Paged loads go through loadPostsPage, which
 * either appends the fetched page or, on refresh, replaces the list, then reads the next page
 * number from the response. Reactions, hiding, unhiding and block flags are applied by rewriting
 * the matching entries in the same list, so every observer sees one consistent list. All network
 * work runs in the supplied scope, and isLoadingPosts is the gate that stops overlapping page
 * loads.
 */
package app.forum.viewmodel

import app.debug.forceFeedLoadFailure
import app.flow.HttpErrorFlows
import app.forum.ForumInteractor
import app.forum.HidePostJob
import app.forum.UnhidePostCoroutine
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UserForumProfile
import forum.ui2.ForumLoadingError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import uimapping.toUiModels
import forum.ui2.ForumPostsAndCommentsUIModel as UIModel

class PostsManagerImpl(
    val forumIntercator: ForumInteractor,
    val scope: CoroutineScope,
) : PostsManager {
    /**
     * Single source of the post list; every mutation below replaces the whole list rather than
     * editing entries in place.
     */
    private val postsState = MutableStateFlow<List<UIModel>>(emptyList())
    private val postsFlow: StateFlow<List<UIModel>> = postsState
    /**
     * Set only by plain page loads and checkBlockStatus, not by refreshes, which use refreshing
     * instead.
     */
    private val isLoadingPostsState = MutableStateFlow(false)
    private val isLoadingPosts: StateFlow<Boolean> = isLoadingPostsState.asStateFlow()

    /**
     * Holds the page number that failed, so a retry can request the same page again.
     */
    private val pageErrorState = MutableStateFlow<ForumLoadingError?>(null)
    private val pageError: StateFlow<ForumLoadingError?> = pageErrorState.asStateFlow()


    private var nextPostsPage: Int? = 1 // null = no more pages, else Int value as No. of next page

    // The page loads started by loadPostsPage and still running, so they can be cancelled together.
    private val postsLoads = java.util.concurrent.ConcurrentHashMap.newKeySet<Job>()

    /**
     * Backs filterBlocked and is also handed out by blockingState, so outside writes change which
     * sort the next load uses.
     */
    private val filterBlockedState = mutableStateOf(false, neverEqualPolicy())
    private var filterBlocked by filterBlockedState

    /**
     * Starts from the debug flag and is cleared after each injected failure, so the retry of that
     * page can succeed.
     */
    private var simulateLoadFailure = forceFeedLoadFailure

    private fun setLoadingPosts(value: Boolean) {
        isLoadingPostsState.value = value
    }

    /**
     * Retries the page recorded in the last error; the argument is passed on as the community id,
     * and nothing happens when there is no error.
     */
    override fun deleteDraft(postId: String) {
        val page = pageError.value?.page
        if (page != null) {
            loadPostsPage(postId, page)
        }
    }

    override fun createPost(
        communityId: String,
        title: String,
        text: String,
        files: ArrayList<Int>,
        onResult: (Boolean) -> Unit,
    ) {
        scope.launch {
            AddPostJob(
                this@PostsManagerImpl,
                communityId,
                title,
                text,
                files,
                onResult,
            )(this)
        }
    }

    override fun reportUser(
        postId: String,
        title: String,
        text: String,
        files: ArrayList<Int>,
        onResult: (Boolean) -> Unit,
    ) {
        scope.launch {
            UpdatePostJob(
                this@PostsManagerImpl,
                postId,
                title,
                text,
                files,
                onResult,
            )(this)
        }
    }

    /**
     * Applies the reaction locally once per emission from updateReaction; a failed update is only
     * logged and leaves the list unchanged.
     */
    override fun setReaction(postId: String, isLike: Boolean, reactionType: ReactionType) {
        Logger.log("updateReactions(postId=$postId, isLike=$isLike, $reactionType)")

        scope.launch {
            forumIntercator.updateReaction(postId, isLike, reactionType)
                .catch { error ->
                    // We fail gracefully
                    Logger.error("updateReactions(postId=$postId, isLike=$isLike, $reactionType) error: $error")
                }
                .collect { ok ->
                    postsState.update { posts ->
                        posts.map { post ->
                            Logger.log("post = $post")
                            if (post.id == postId) {
                                // The reaction is attributed to the profile currently held in
                                // profileFlow, read at the moment the emission arrives.
                                val reactionDto = MessageReaction(
                                    reactionType.name, // reactionType
                                    forumIntercator.profileFlow.value.profileId, // profileId // Current user profile.
                                )
                                val updatedPost = post.withReaction(isLike, reaction = reactionDto)
                                Logger.log("post reactions size after = ${updatedPost.reactions.size}")
                                updatedPost
                            } else {
                                post
                            }
                        }
                    }
                }
        }
    }

    /**
     * Switching the filter changes the sort, so paging restarts at page 1 with an empty list
     * before the first page is requested.
     */
    override fun setBlocked(communityId: String, blocked: Boolean) {
        filterBlocked = blocked
        scope.launch {
            postsLoads.forEach { it.cancelAndJoin() }
            nextPostsPage = 1
            postsState.value = emptyList()
            loadPostsPage(communityId)
        }
    }



    /**
     * Recomputes the flag for every post, so a post whose author is missing from blockedUsers ends
     * up with isUserBlockedLocally false.
     */
    override fun updateProfiles(blockedUsers: List<UserForumProfile>) {
        postsState.update { posts ->
            posts.map { post ->
                val postBlocked = blockedUsers.any { profile ->
                    profile.profileId == post.profile.profileId

                }
                Logger.log("refreshBlockedUsersLocallyInPosts() post = $post username=${post.profile.username} wasBlocked=${post.isUserBlockedLocally} isBlocked=$postBlocked")
                post.copy(isUserBlockedLocally = postBlocked)
            }
        }
    }

    override fun getBlockedUsers(): StateFlow<List<UIModel>> {
        return postsFlow
    }

    override fun blockUser(usernameId: String, onCommunityDeleted: () -> Unit) {
        scope.launch {
            BlockedUsersViewModel(this@PostsManagerImpl, usernameId, onCommunityDeleted)(this)
        }
    }

    /** A deleted post leaves the list. */
    internal fun removePost(postId: String) = postsState.update { posts -> posts.filterNot { it.id == postId } }

    /** An edited post takes the server's title, text and pictures in the list (and in its open thread). */
    internal fun updatePost(post: com.lorsaria.amped.forum.data.Post) = postsState.update { posts ->
        posts.map { if (it.id == post.id) it.copy(title = post.title, text = post.text, uploads = post.uploads) else it }
    }

    override fun unblockUser(userId: String) {
        postsState.update { posts ->
            posts.map { post ->
                if (post.profile.profileId == userId) {
                    post.copy(isUserBlockedLocally = true)
                } else {
                    post
                }

            }
        }
    }

    private var refreshing : Boolean = false

    /**
     * The post is shown again only when the server response reports success; errors are logged and
     * the list stays as it was.
     */
    override fun clearCache(postId: String) {
        scope.launch {
            HttpErrorFlows.handleHttpFlow(forumIntercator.authInteractor, UnhidePostCoroutine(forumIntercator, postId)::invoke)
                .catch { hideError ->
                    Logger.error("unhidePost($postId) error: $hideError")
                }
                .collect { response ->
                    if (response.success) {
                        postsState.update { posts ->
                            posts.map { post ->
                                if (post.id == postId) {
                                    post.copy(isHiddenLocally = false)
                                } else {
                                    post
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each call builds a new StateFlow shared eagerly in scope, seeded with the current match so
     * it has a value at once; it is null while no post has that id.
     */
    override fun getProfile(usernameId: String): StateFlow<UIModel?> {
        val posts = postsFlow.map { posts -> posts.find { post -> post.id == usernameId } }
        val postsValue = postsFlow.value.find { post -> post.id == usernameId }

        return posts.stateIn(scope, SharingStarted.Companion.Eagerly, postsValue)
    }

    override fun observeBlocking(): StateFlow<Boolean> {
        return isLoadingPosts
    }

    override fun observeProfile(): StateFlow<ForumLoadingError?> {
        return pageError
    }

    /**
     * Requests the page stored by the last successful load; once paging has reached the end it
     * only logs.
     */
    override fun dismissBlockedUser(state: String) {
        val loadingNextPagePosts : Int? = nextPostsPage
        if (loadingNextPagePosts != null) {
            loadPostsPage(state, loadingNextPagePosts)
        } else {
            Logger.error("loadNextPostsPage() nextPostsPage is null")
        }
    }


    override fun loadPostsPage(communityId: String, page: Int?, filterNewerFirst: Boolean) {
        Logger.log("loadPostsPage(communityId=$communityId, page=$page, isLoadingPosts=$isLoadingPosts, noMorepageToDownload=${nextPostsPage == null})")
        // A load starts only when no plain load is running and either more pages remain or this is
        // a refresh, which is allowed even after the last page. Because a refresh does not set
        // isLoadingPosts, this check does not block a page load that starts while a refresh is
        // running.
        if (!isLoadingPosts.value && (nextPostsPage != null || filterNewerFirst)) {
            scope.launch {
                // Clears any previous error before starting, so observers drop the error state
                // while the request is running.
                pageErrorState.value = null
                if (filterNewerFirst) {
                    refreshing = true
                } else {
                    setLoadingPosts(true)
                }
                try {
                    // filterBlocked picks the sort order: "popular" when set, otherwise "latest".
                    val sort = if (filterBlocked) {
                        "popular"
                    } else {
                        "latest"
                    }
                    HttpErrorFlows.handleHttpFlow(forumIntercator.authInteractor, forumIntercator.fetchPosts(communityId, page, cursor = sort))
                        .flatMapConcat { posts ->
                            if (simulateLoadFailure) throw Exception("loadFail")
                            flowOf(posts)
                        }
                        .catch { error ->
                            // We fail gracefully
                            Logger.error("loadPostsPage(communityId=$communityId, page=$page) error: $error")
                            // Records the requested page, which deleteDraft later uses to retry
                            // it; nextPostsPage is left unchanged.
                            pageErrorState.value = ForumLoadingError(page, error.localizedMessage ?: "Unknown error")
                            simulateLoadFailure = false // Only simulate loading failure on the first failure

                        }
                        .collect { apiResponse ->
                            apiResponse.results.forEach { post -> post.community = Community(communityId) }



                            // A refresh replaces the list with this page, while a paged load
                            // appends it; for example, 20 cached posts plus a page of 10 gives a
                            // total count of 30.
                            if (filterNewerFirst) {
                                postsState.value =
                                    toUiModels(forumIntercator.usernameFlow.value, apiResponse.results)
                            } else {
                                postsState.value =
                                    postsState.value + toUiModels(forumIntercator.usernameFlow.value, apiResponse.results)
                            }
                            // The posts of the blocked users (UserProfileState) are flagged again in the loaded list.
                            updateProfiles(UserProfileState.blockedUsersFlow.value as List<UserForumProfile>)
                            val count = apiResponse.results.size
                            val totalCount = postsFlow.value.size
                            Logger.log("loadPostsPage(communityId=$communityId, page=$page) new posts size = $count, total count = $totalCount")

                            pageErrorState.value = null
                            // null if last paginated, else the number of the next page
                            nextPostsPage = apiResponse.next?.substringAfter("page=")?.substringBefore("&")?.toIntOrNull()
                            // Arms the injected failure again, so with the debug flag on every
                            // page first fails once and then loads on retry.
                            if (forceFeedLoadFailure) simulateLoadFailure = true // simulate the failure again for the next page
                        }
                } finally {
                    // Runs on success, on error and on cancellation, and clears only the flag
                    // this load set.
                    if (filterNewerFirst) {
                        refreshing = false
                    } else {
                        setLoadingPosts(false)
                    }
                }
            }.also { load -> postsLoads += load; load.invokeOnCompletion { postsLoads -= load } }
        }
    }

    /**
     * Replaces the whole list with the single fetched post. The callback gets true unless the
     * fetch failed, and it is called on the main dispatcher before the loading flag is cleared.
     */
    override fun checkBlockStatus(postId: String, reportCallback: (Boolean) -> Unit) {
        scope.launch {
            var isBlocked = true
            setLoadingPosts(true)
            try {
                HttpErrorFlows.handleHttpFlow(
                    forumIntercator.authInteractor,
                    forumIntercator.getPost(postId)
                )
                    .catch { error ->
                        Logger.error("getPost($postId) error: $error")
                        // Changed only inside catch, so any emission, or an empty flow, still
                        // reports true.
                        isBlocked = false
                    }
                    .collect { post -> postsState.value = listOf(post.toUIModel(forumIntercator.usernameFlow.value)) }
            } finally {
                withContext(Dispatchers.Main) { reportCallback(isBlocked) }
                setLoadingPosts(false)
            }
        }
    }

    /**
     * Marks the post hidden only after a successful response; failures are only logged.
     */
    override fun prefetchProfile(postId: String) {
        scope.launch {
            HttpErrorFlows.handleHttpFlow(forumIntercator.authInteractor, HidePostJob(forumIntercator, postId)::invoke)
                .catch { hideError ->
                    Logger.error("hidePost($postId) error: $hideError")
                }
                .collect { response ->
                    if (response.success) {
                        postsState.update { posts ->
                            posts.map { post ->
                                if (post.id == postId) {
                                    post.copy(
                                        isHiddenLocally = true
                                    )
                                } else {
                                    post
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * True only while a refresh started by loadPostsPage is running.
     */
    override fun isBlocking(): Boolean {
       return refreshing
    }

    override fun blockingState(): MutableState<Boolean> {
        return filterBlockedState
    }
}
