/*
 * Logs the post id first, then returns interactor.api.hidePost's result for it.
 */
package app.forum

import logging.Logger

class HidePostCall(
    private val interactor: ForumInteractor,
    private val postId: String,
) {
    suspend operator fun invoke() = Logger.log("hidePost $postId").let { interactor.api.hidePost(postId) }
}
