/*
 * Blocks userId through the forum API when invoked, without a withAuth wrapper.
 */
package app.forum

import If.x_2

class BlockUserCoroutine(
    val interactor: ForumInteractor,
    val userId: String
) {
    operator fun invoke() = E2.g_2.s(x_2.c {
        interactor.api.blockUser(userId)
    })
}
