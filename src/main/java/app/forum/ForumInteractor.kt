/*
 * Sends forum writes that need a signed-in user: each call is wrapped in withAuth with the
 * AuthInteractor, and the result is handed to distinctUntilChanged. It also exposes the session repository's
 * forum username, profile and active flows.
 */
package app.forum

import app.auth.AuthInteractor
import app.repository.UserSessionRepository
import app.request.withAuth
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import logging.Logger
import timber.log.Timber
import util.wrapFlow
import com.lorsaria.amped.forum.data.AddCommentRequest
import com.lorsaria.amped.forum.data.ReactionType

class ForumInteractor(
    val api: ForumApi,
    userRepository: UserSessionRepository,
    val authInteractor: AuthInteractor
) {

    val usernameFlow = userRepository.forumUsernameFlow
    val profileFlow = userRepository.forumProfileFlow
    val loggedInFlow = userRepository.activeFlow

    fun addComment(text: String, parentCommentId: String?, postId: String, files: ArrayList<Int>) =
        withAuth(authInteractor) {
            flow {
                // toInt throws NumberFormatException for non-numeric ids before any request is
                // sent.
                Timber.d("addComment $text ${parentCommentId?.toInt()} ${postId.toInt()}")
                emit(api.addComment(AddCommentRequest(text, parentCommentId?.toInt(), postId.toInt(), files)))
            }
        }.distinctUntilChanged()

    fun updateReaction(id: String, addReaction: Boolean, reactionType: ReactionType) =
        withAuth(authInteractor) {
            // Adding sends the reaction in the request body, removing its nameValue as a query
            // parameter.
            UpdatePostReactionsCoroutine(addReaction, this, id, reactionType)()
        }.distinctUntilChanged()

    /** Sends a comment's or reply's edited text and upload ids. */
    fun updateCommentOrReply(commentId: String, text: String, uploadIds: ArrayList<Int>) =
        withAuth(authInteractor) { UpdateCommentCoroutine(this, commentId, text, uploadIds)() }

    /** Reports a comment or reply, with a reason when one was picked. */
    fun reportCommentOrReply(commentId: String, reasonId: Int?) =
        withAuth(authInteractor, ReportCommentJob(commentId, reasonId, this)::invoke)


    /**
     * The log line and the request both run on collection, so collecting the same flow twice logs
     * and fetches twice.
     */
    fun getPost(postId: String) = suspend {
        suspend {
            Logger.log("getPost $postId")
            api.getPost(postId)
        }.asFlow()
    }

    fun getNotifications() = suspend {
        suspend {
            api.getNotifications()
        }.asFlow()
    }

    fun fetchBlockedUsers() = suspend {
        wrapFlow(suspend {
            api.getBlockedUsers()
        }.asFlow())
    }

    fun fetchPostsFeed(page: Int?) = suspend {
        suspend {
            api.getPosts(page)
        }.asFlow()
    }

    fun fetchComments(postId: String, page: Int?, cursor: String?) = suspend {
        suspend {
            api.getComments(
                postId,
                page,
                cursor
            )
        }.asFlow()
    }

    fun fetchAllCommunities(type: Int?) = suspend {
        suspend {
            api.getCommunities(type)
        }.asFlow()
    }

    /** The first page of the communities that match [search]. */
    fun searchCommunities(search: String) = suspend {
        suspend {
            api.searchCommunities(search, null)
        }.asFlow()
    }

    fun deletePost(id: String) = suspend {
        suspend {
            Logger.log("deleteComment $id")
            api.deletePost(id)
        }.asFlow()
    }

    /**
     * The page and cursor are forwarded unchanged, in that order, after the community id.
     */
    fun fetchPosts(id: String, page: Int?, cursor: String?) = suspend {
        suspend {
            api.getCommunityPosts(
                id,
                page,
                cursor
            )
        }.asFlow()
    }
}
