/*
 * Sends forum writes that need a signed-in user: each call is wrapped in withAuth with the
 * AuthInteractor, and the result is handed to E2.g_2.s. It also exposes the session repository's
 * forum username, profile and active flows.
 */
package app.forum

import app.auth.AuthInteractor
import app.repository.UserSessionRepository
import app.request.withAuth
import com.lorsaria.amped.forum.data.AddCommentRequest
import com.lorsaria.amped.forum.data.ReactionRequest
import com.lorsaria.amped.forum.data.ReactionType
import If.x_2

class ForumInteractor(
    val api: ForumApi,
    userRepository: UserSessionRepository,
    val authInteractor: AuthInteractor
) {

    val usernameFlow = userRepository.forumUsernameFlow
    val profileFlow = userRepository.forumProfileFlow
    val loggedInFlow = userRepository.activeFlow

    fun addComment(text: String, parentCommentId: String?, postId: String, files: ArrayList<String>?) =
        E2.g_2.s(withAuth(authInteractor) {
            x_2.c {
                // toInt throws NumberFormatException for non-numeric ids before any request is
                // sent.
                Cg.a_2.a.a("addComment $text ${parentCommentId?.toInt()} ${postId.toInt()}")
                api.addComment(AddCommentRequest(text, parentCommentId?.toInt(), postId.toInt(), files))
            }
        })

    fun updateReaction(id: String, addReaction: Boolean, reactionType: ReactionType) =
        E2.g_2.s(withAuth(authInteractor) {
            x_2.c {
                // Adding sends the reaction in the request body, while removing passes only
                // ReactionType's name as a query parameter.
                if (addReaction) {
                    api.addPostReaction(id, ReactionRequest(reactionType))
                } else {
                    api.removePostReaction(id, reactionType.name)
                }
            }
        })
}
