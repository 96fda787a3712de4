/*
 * Unhides a post: invoke wraps a local block in apiCall, and the block logs the id and calls
 * unhidePost on interactor.api.
 */
package app.forum

import logging.Logger
import calls.wrapApiCall

class UnhidePostCoroutine(
    private val interactor: ForumInteractor,
    private val postId: String
) {

    suspend operator fun invoke() = wrapApiCall {

        class CoroutineBlock() {
            suspend operator fun invoke() = run {
                Logger.log("hidePost $postId")
                interactor.api.unhidePost(postId)
            }
        }

        CoroutineBlock()()
    }
}
