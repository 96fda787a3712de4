/*
 * Combines five manager implementations through Kotlin interface delegation, each given its own IO
 * coroutine scope, and adds state for image attachments, user blocking and reporting. Attached
 * images live in one state flow: addImages appends pending entries and starts an upload job for
 * each URI, removeImage and resetComments prune that flow, and postMessage reads the ids gathered
 * so far when it sends. Blocking and reporting run authenticated HTTP flows on viewModelScope and
 * report back through blockingState or caller callbacks.
 */
package app.forum.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.HttpErrorFlows
import app.forum.BlockUserCoroutine
import app.forum.ForumInteractor
import app.forum.ReportProfileJob
import com.lorsaria.amped.forum.data.BlockedUsersResponse
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.ForumDestination
import com.lorsaria.amped.forum.data.UserForumProfile
import concurrency.defaultCoroutineContext
import forum.ui.LikeClickHandler
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import forum.ui2.PostMode
import forum.ui2.ImageUploadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import logging.Logger
import util.toResponseFlow

/**
 * Each delegate gets a separate scope built from Dispatchers.IO plus defaultCoroutineContext();
 * these scopes are not viewModelScope, so its cancellation does not reach them.
 */
class ForumViewModel(internal val repository: ForumInteractor) : ViewModel(),
    CommunitiesManager by CommunitiesManagerImpl(repository, CoroutineScope(Dispatchers.IO) + defaultCoroutineContext()),
    PostsManager by PostsManagerImpl(repository, CoroutineScope(Dispatchers.IO) + defaultCoroutineContext()),
    PostsFeedManager by PostsFeedManagerImpl(repository, CoroutineScope(Dispatchers.IO) + defaultCoroutineContext()),
    CommentsManager by CommentsManagerImpl(repository, CoroutineScope(Dispatchers.IO) + defaultCoroutineContext()),
    NotificationsManager by NotificationsManagerImpl(repository, CoroutineScope(Dispatchers.IO) + defaultCoroutineContext()) {

    @JvmField internal val _comments = MutableStateFlow(emptyList<ImageUploadState>())
    private val selectedItem = MutableStateFlow<Any?>(null)
    val textFlow = repository.usernameFlow
    val profileFlow = repository.profileFlow
    val loadingFlow = repository.loggedInFlow
    val pendingBlock = UserProfileState.blockedUsersFlow
    val blockingState = MutableStateFlow(false)
    @JvmField val stateFlow = mutableStateOf(false)

    init {
        // A block, an unblock or a fetch of the blocked users flags their posts again in the open lists.
        viewModelScope.launch { pendingBlock.collect { blocked -> updateProfiles(blocked as List<UserForumProfile>); setProfiles(blocked) } }
    }

    // --- Image attachments ---
    fun addImages(uris: List<Uri>) {
        // Appends rather than replaces, so earlier attachments stay; picking two URIs adds two
        // entries marked Pending and uploading.
        _comments.update { list ->
            list + uris.map { uri ->
                ImageUploadState(uri, state = ForumDestination.ForumThreads.INSTANCE, toBeUploaded = true)
            }
        }
        // Jobs are launched only after the list update, so every entry already exists when its
        // upload job starts.
        uris.forEach { uri ->
            viewModelScope.launch(Dispatchers.IO) {
                UploadImageJob(this@ForumViewModel, uri)(this)
            }
        }
    }

    fun resetComments() {
        _comments.value = emptyList()
    }

    /**
     * Matching is by id alone, so every entry with that id is dropped; if image.id is null, all
     * entries with a null id go.
     */
    fun removeImage(image: ImageUploadState) {
        _comments.update { list ->
            list.filterNot { it.id == image.id }
        }
    }

    val commentsFlow: StateFlow<List<ImageUploadState>> = _comments

    /** The forum opens afresh: its communities are fetched again from the first page. */
    fun resetState() {
        loadCommunities()
        fetchBlockedUsers()
    }

    /** Whether the add buttons show the community survey banner (blockingState) instead of the editor. */
    fun setActive(active: Boolean) {
        blockingState.value = active
    }

    /** Reports a post (the report confirmation's action); nothing is shown back. */
    fun reportPost(postId: String) {
        launchForPost(this, postId) {}
    }

    /** Pull to refresh on the communities page: reloads them unless a refresh is running. */
    fun refreshCommunities() {
        viewModelScope.launch(block = RefreshCommunitiesAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Reports a comment or reply; [onResult] gets the success line on the main thread. */
    fun reportCommentOrReply(commentId: String, reasonId: Int?, onResult: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { ReportCommentOrReplyLambda(this@ForumViewModel, commentId, reasonId, onResult)() }
    }

    // --- Community search (the communities page's CommunityListContent) ---
    /** The communities the last search found; empty when no search was made or it was cleared. */
    val communitySearchResults = MutableStateFlow(emptyList<Community>())
    /** True while a search runs. */
    val communitySearching = MutableStateFlow(false)
    /** A community picked from the search results; the communities page opens it. */
    val selectedCommunity = MutableStateFlow<Community?>(null)

    /** Asks the backend for the communities that match [query]; [handler] is the action the search was made from. */
    fun searchCommunities(handler: CommunityActionData, query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            communitySearching.value = true
            Logger.log("searchCommunities(${handler.type}, $query)")
            repository.searchCommunities(query)()
                .catch { Logger.e("searchCommunities($query) error: $it") }
                .collect { communitySearchResults.value = it.results }
            communitySearching.value = false
        }
    }

    fun clearCommunitySearch() {
        communitySearchResults.value = emptyList()
    }

    fun selectCommunity(community: Community) {
        selectedCommunity.value = community
    }

    // --- Report/Block User ---
    /** The player's blocked users, fetched again into UserProfileState.blockedUsersFlow; a failure is only logged. */
    fun fetchBlockedUsers() {
        viewModelScope.launch(Dispatchers.IO) {
            HttpErrorFlows.handleHttpFlow(repository.authInteractor, repository.fetchBlockedUsers())
                .catch(FetchBlockedUsersErrorHandler(3, null) as suspend FlowCollector<BlockedUsersResponse>.(Throwable) -> Unit)
                .collect(BlockedUsersCollector<Any> { })
        }
    }

    fun blockUser(userForumProfile: UserForumProfile) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stays true for the whole request; the catch logs errors, so the reset
            // after collection still runs when the call fails.
            blockingState.value = true
            // Handed to BlockedUserUpdater along with the profile; it calls three delegated
            // methods with the blocked profile's id.
            val onBlocked = {
                unblockUser(userForumProfile.profileId)
                removeThread(userForumProfile.profileId)
                deleteReply(userForumProfile.profileId)
            }
            HttpErrorFlows.handleHttpFlow(repository.authInteractor) {
                BlockUserCoroutine(repository, userForumProfile.profileId)()
            }
                .catch { Logger.instance.error("blockUser(${userForumProfile.profileId}), error: $it") }
                .collect(BlockedUserUpdater(onBlocked, userForumProfile))
            blockingState.value = false
        }
    }

    fun reportProfile(profileId: String, navRoutes: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            HttpErrorFlows.handleHttpFlow(
                repository.authInteractor, ReportProfileJob(repository, profileId)::invoke
            )
                .toResponseFlow()
                .catch { Logger.instance.error("reportProfile($profileId), error: $it") }
                .collect {
                    // Navigation happens only on a successful response and runs on Main; failures
                    // are logged by the catch above and never navigate.
                    if (it.success) {
                        withContext(Dispatchers.Main) {
                            navRoutes(profileId)
                        }
                    }
                }
        }
    }

    companion object {
        @JvmStatic
        fun launchForPost(viewModel: ForumViewModel, postId: String, navRoutes: (String) -> Unit) {
            // Runs ReportPostJob on the IO dispatcher with null as its third argument.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ReportPostJob(viewModel, postId, null, navRoutes)(this)
            }
        }
    }

    // --- Reply/Comment/Post functions ---
    /**
     * The editor's send (RefreshBoxContent): sends the title and text fields' texts with the
     * attached images' ids, then empties the attachments; the editor closes at once.
     */
    fun submit(state: CommunityActionData, title: TextFieldValue, body: TextFieldValue) {
        postMessage(state, title.text, body.text) {}
        resetComments()
    }

    fun postMessage(state: CommunityActionData, title: String?, message: String, done: () -> Unit) {
        // mapNotNull drops attachments with no id yet; three attachments where one lacks an id
        // send two ids.
        val images = commentsFlow.value.mapNotNull { it.id }
        // An existing message id sends the text to reportUser or addComment; without one, a new
        // post or comment is created (a new post reloads its community's feed, where it then
        // shows). For POST, a null title throws at title!!.
        when (state.type) {
            CommentType.POST -> {
                val post = state.message
                val id = post?.id
                if (id != null) {
                    reportUser(id, title!!, message, ArrayList(images)) { done() }
                } else createPost(
                    state.parentCommunityId!!,
                    title!!,
                    message,
                    ArrayList(images)
                ) { sent -> if (sent) loadPostsPage(state.parentCommunityId!!, null, true); done() }
            }
            CommentType.COMMENT -> {
                val comment = state.message
                val id = comment?.id
                if (id != null) {
                    addComment(id, message, ArrayList(images)) { done() }
                } else {
                    val postId = state.parentPostId!!
                    postComment(message, postId, ArrayList(images)) {
                        done()
                    }
                }
            }
            CommentType.REPLY -> {
                // Both parent ids must be set for a reply; a missing one throws
                // NullPointerException before anything is sent.
                val commentId = state.parentCommentId!!
                val postId = state.parentPostId!!
                addReply(message, commentId, postId, ArrayList(images)) { done() }
            }
            else -> {
                // Any other type is only logged; done is never called, so the caller gets no
                // completion signal.
                val e = IllegalStateException("postMessage unsupported action type: ${state.type}")
                Logger.instance.logException("setHandleCrashToCrashlytics: $e", arrayOf(), e)
            }
        }
    }

    // --- A post list's card (forum.ui.ForumPostItem) ---
    /** Likes the post, or takes the player's like back, in the community's posts (LikeClickHandler). */
    fun toggleLike(post: ForumPostsAndCommentsUIModel) {
        LikeClickHandler(this, post)(post.reactions.none { it.profileId == profileFlow.value.profileId })
    }

    /** The editor's action for the post: edit it in its community, under its title. */
    fun actionFor(post: ForumPostsAndCommentsUIModel): CommunityActionData =
        CommunityActionData(PostMode.EDIT, CommentType.POST, post, parentCommunityId = post.community?.id, parentTitle = post.title ?: "")

    /** The post a card's question (edit, delete, report) is about. */
    fun selectPost(post: ForumPostsAndCommentsUIModel) {
        selectedItem.value = post
    }

    /** Hides the post for the player (ForumApi.hidePost); it shows as hidden once the server took it. */
    fun hidePost(post: ForumPostsAndCommentsUIModel) {
        prefetchProfile(post.id)
    }
}
