/*
 * Passes the notification id straight to interactor.api.markNotificationRead, with no logging
 * step.
 */
package app.forum

class MarkNotificationReadCall(
    private val interactor: ForumInteractor,
    private val notificationId: String?,
) {
    suspend operator fun invoke() = interactor.api.markNotificationRead(notificationId)
}
