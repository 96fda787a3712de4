/*
 * Keeps the comments of the opened post as one list of UI models, replies nested in their parent,
 * with loading, error and report flags beside it. Adding, editing, hiding, deleting and reacting
 * go through the interactor and rewrite the list only after a successful response; failures are
 * logged and leave the list as it was. Callbacks run on the main thread.
 */
package app.forum.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.flow.HttpErrorFlows
import app.forum.DeleteCommentCoroutine
import app.forum.ForumInteractor
import app.forum.HideCommentJob
import app.forum.UnhideCommentJob
import app.forum.UpdateCommentReactionsCoroutine
import app.home.ui.SongIdCallback
import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.ReactionType
import com.lorsaria.amped.forum.data.UserForumProfile
import forum.ui2.ForumLoadingError
import forum.ui2.ForumPostsAndCommentsUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import uimapping.toUiModels

class CommentsManagerImpl(
    val interactor: ForumInteractor,
    private val scope: CoroutineScope,
) : CommentsManager {

    val commentsState = MutableStateFlow<List<ForumPostsAndCommentsUIModel>>(emptyList())
    private val loadingState = MutableStateFlow(false)
    private val errorState = MutableStateFlow<ForumLoadingError?>(null)
    private val reportedState = mutableStateOf(false)
    private val popularState = mutableStateOf(false)

    override fun observeComments(): StateFlow<List<ForumPostsAndCommentsUIModel>> = commentsState.asStateFlow()

    override fun observeLoading(): StateFlow<Boolean> = loadingState.asStateFlow()

    override fun isLoading(): Boolean = loadingState.value

    override fun observeCommunity(): StateFlow<ForumLoadingError?> = errorState.asStateFlow()

    /**
     * Set to true once a report was accepted by the server.
     */
    override fun reportState(): MutableState<Boolean> = reportedState

    override fun commentsSortState(): MutableState<Boolean> = popularState

    /** The sort the comments are asked for in, as the posts' ("popular" or "latest"). */
    private fun commentsSort(): String = if (popularState.value) "popular" else "latest"

    override fun sortComments(postId: String, popular: Boolean) {
        popularState.value = popular
        loadComments(postId)
    }

    /**
     * Rewrites every comment and reply with a flag telling whether its author is in the list.
     */
    override fun setComments(copyListExclusive: List<UserForumProfile>) {
        commentsState.update { comments ->
            comments.map { comment -> comment.withBlockedFlag(copyListExclusive) }
        }
    }

    private fun ForumPostsAndCommentsUIModel.withBlockedFlag(blocked: List<UserForumProfile>): ForumPostsAndCommentsUIModel =
        copy(
            isUserBlockedLocally = blocked.any { it.profileId == profile.profileId },
            replies = replies?.map { it.withBlockedFlag(blocked) }
        )

    /**
     * Rewrites the comment or reply with the given id; every other entry keeps its instance.
     */
    private fun updateMessage(id: String, change: (ForumPostsAndCommentsUIModel) -> ForumPostsAndCommentsUIModel) {
        commentsState.update { comments ->
            comments.map { comment ->
                if (comment.id == id) {
                    change(comment)
                } else {
                    comment.copy(replies = comment.replies?.map { reply -> if (reply.id == id) change(reply) else reply })
                }
            }
        }
    }

    /**
     * Sends the new text and upload ids of an existing comment or reply and swaps its text in the
     * list once the server accepts it.
     */
    override fun addComment(commentId: String, text: String, uploadIds: ArrayList<Int>, onSuccess: (String) -> Unit) {
        scope.launch { UpdateCommentOrReplyLambda(this@CommentsManagerImpl, commentId, text, uploadIds, onSuccess)() }
    }

    /**
     * Adds a top-level comment to the post and appends it to the list.
     */
    override fun postComment(text: String, postId: String, uploadIds: ArrayList<Int>, callback: (String) -> Unit) {
        scope.launch {
            interactor.addComment(text, null, postId, uploadIds)
                .catch { error -> Logger.error("addComment(postId=$postId) error: $error") }
                .collect { response ->
                    if (response.success) {
                        commentsState.update { it + response.comment.toUIModel(interactor.usernameFlow.value) }
                        withContext(Dispatchers.Main, AddCommentAction2(callback, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
        }
    }

    /**
     * Adds a reply under parentCommentId and appends it to that comment's replies.
     */
    override fun addReply(
        text: String,
        parentCommentId: String,
        postId: String,
        uploadIds: ArrayList<Int>,
        onSuccess: SongIdCallback,
    ) {
        scope.launch {
            interactor.addComment(text, parentCommentId, postId, uploadIds)
                .catch { error -> Logger.error("addReply(commentId=$parentCommentId) error: $error") }
                .collect { response ->
                    if (response.success) {
                        val reply = response.comment.toUIModel(interactor.usernameFlow.value)
                        commentsState.update { comments ->
                            comments.map { comment ->
                                if (comment.id == parentCommentId) comment.copy(replies = (comment.replies ?: emptyList()) + reply) else comment
                            }
                        }
                        withContext(Dispatchers.Main, AddReplyAction2(onSuccess, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
        }
    }

    /**
     * Opens the comments of a post: unless keepList is set the shown list is emptied first, then
     * the first page is loaded.
     */
    override fun setLiked(postId: String, keepList: Boolean) {
        if (!keepList) {
            commentsState.value = emptyList()
        }
        loadComments(postId)
    }

    override fun reportCommentOrReply(commentId: String, reasonId: Int?, reviewedBy: Boolean) {
        scope.launch {
            interactor.reportCommentOrReply(commentId, reasonId)
                .catch { error -> Logger.error("reportCommentOrReply($commentId) with reasonId=$reasonId, error: $error") }
                .collect { response ->
                    if (response.success) {
                        reportedState.value = true
                    }
                }
        }
    }

    override fun hideComment(id: String) {
        scope.launch {
            HttpErrorFlows.handleHttpFlow(interactor.authInteractor, HideCommentJob(interactor, id)::invoke)
                .catch { error -> Logger.error("hideComment($id) error: $error") }
                .collect { response ->
                    if (response.success) {
                        updateMessage(id) { it.copy(isHiddenLocally = true) }
                    }
                }
        }
    }

    override fun dismissComment(id: String) {
        scope.launch {
            HttpErrorFlows.handleHttpFlow(interactor.authInteractor, UnhideCommentJob(interactor, id)::invoke)
                .catch { error -> Logger.error("unhideComment($id) error: $error") }
                .collect { response ->
                    if (response.success) {
                        updateMessage(id) { it.copy(isHiddenLocally = false) }
                    }
                }
        }
    }

    /**
     * Replaces the list with the first page of the post's comments. The loading flag is cleared
     * whether the request succeeds, fails or is cancelled.
     */
    override fun loadComments(postId: String) {
        scope.launch {
            errorState.value = null
            loadingState.value = true
            try {
                HttpErrorFlows.handleHttpFlow(interactor.authInteractor, interactor.fetchComments(postId, null, commentsSort()))
                    .catch { error ->
                        Logger.error("loadComments(postId=$postId) error: $error")
                        errorState.value = ForumLoadingError(null, error.localizedMessage ?: "Unknown error")
                    }
                    .collect { response ->
                        commentsState.value = toUiModels(interactor.usernameFlow.value, response.results)
                    }
            } finally {
                loadingState.value = false
            }
        }
    }

    override fun deleteComment(id: String) {
        scope.launch {
            HttpErrorFlows.handleHttpFlow(interactor.authInteractor) { DeleteCommentCoroutine(interactor, id)() }
                .catch { error -> Logger.error("deleteComment($id) error: $error") }
                .collect { response ->
                    if (response.success) {
                        commentsState.update { comments ->
                            comments.filter { it.id != id }
                                .map { comment -> comment.copy(replies = comment.replies?.filter { it.id != id }) }
                        }
                    }
                }
        }
    }

    /**
     * The reaction is stored under the enum constant's name and the current profile id, as the
     * post managers do.
     */
    override fun setReactionState(id: String, liked: Boolean, newReaction: ReactionType, isReply: Boolean) {
        scope.launch {
            HttpErrorFlows.handleHttpFlow(interactor.authInteractor, UpdateCommentReactionsCoroutine(liked, interactor, id, newReaction)::invoke)
                .catch { error -> Logger.error("updateCommentReactions(commentId=$id, isLike=$liked, $newReaction) error: $error") }
                .collect { _ ->
                    val reaction = MessageReaction(newReaction.name, interactor.profileFlow.value.profileId)
                    updateMessage(id) { it.withReaction(liked, reaction) }
                }
        }
    }

    /**
     * Loads the post's comments page by page until the comment (or a reply with that id) is in
     * the list or no page is left, then tells the callback whether it was found.
     */
    override fun editComment(postId: String, commentId: String, callback: (Boolean) -> Unit) {
        scope.launch {
            var found = false
            var failed = false
            var page: Int? = null
            val loaded = ArrayList<ForumPostsAndCommentsUIModel>()
            try {
                while (!found) {
                    var next: Int? = null
                    HttpErrorFlows.handleHttpFlow(interactor.authInteractor, interactor.fetchComments(postId, page, commentsSort()))
                        .catch { error ->
                            Logger.error("fetchUntilCommentFound(postId=$postId, commentId=$commentId) error: $error")
                            failed = true
                        }
                        .collect { response ->
                            loaded += toUiModels(interactor.usernameFlow.value, response.results)
                            next = response.next?.substringAfter("page=")?.substringBefore("&")?.toIntOrNull()
                        }
                    found = loaded.any { comment -> comment.id == commentId || comment.replies?.any { it.id == commentId } == true }
                    page = next ?: break
                }
                if (!failed) {
                    commentsState.value = loaded
                }
            } finally {
                withContext(Dispatchers.Main) { callback(found) }
            }
        }
    }

    /**
     * Flags every comment and reply by the user as blocked; nothing is sent to the server.
     */
    override fun deleteReply(userId: String) {
        commentsState.update { comments ->
            comments.map { comment -> comment.withUserBlocked(userId) }
        }
    }

    private fun ForumPostsAndCommentsUIModel.withUserBlocked(userId: String): ForumPostsAndCommentsUIModel =
        copy(
            isUserBlockedLocally = isUserBlockedLocally || profile.profileId == userId,
            replies = replies?.map { it.withUserBlocked(userId) }
        )
}
