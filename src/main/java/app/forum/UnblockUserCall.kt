/*
 * Sends the user id to interactor.api.unblockUser with no logging and returns its result.
 */
package app.forum

class UnblockUserCall(
    private val interactor: ForumInteractor,
    private val userId: String,
) {
    suspend operator fun invoke() = interactor.api.unblockUser(userId)
}
