/*
 * Sends a lesson event under its name, with the enabled flag, to updateAppData through apiCall.
 */
package app.domain.user

import app.lesson.models.LessonEventRequest
import app.network.apiCall

class PostLessonEventLauncher(
    private val repository: UserRepository,
    private val eventName: String,
    private val event: LessonEventRequest,
    private val enabled: Boolean
) {

  /**
   * All arguments are fixed at construction, so each launch sends the same event again.
   */
  suspend fun launch() = apiCall { repository.userApi.updateAppData(eventName, event, enabled) }
}
