/*
 * Runs a new HidePostCall for one post id inside wrapApiCall on each invocation.
 */
package app.forum

import calls.wrapApiCall

class HidePostJob(
    private val interactor: ForumInteractor,
    private val postId: String,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            HidePostCall(interactor, postId).invoke()
        }
}
