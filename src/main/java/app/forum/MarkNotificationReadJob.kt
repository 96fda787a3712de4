/*
 * Runs MarkNotificationReadCall for one notification inside wrapApiCall and returns wrapApiCall's
 * result.
 */
package app.forum

import calls.wrapApiCall

class MarkNotificationReadJob(
    private val interactor: ForumInteractor,
    private val notificationId: String?,
) {
    suspend operator fun invoke() =
        wrapApiCall {
            MarkNotificationReadCall(interactor, notificationId).invoke()
        }
}
