/*
 * Hands out the app's one UserSessionRepository.
 */
package utils

import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

object UserSessionRepositoryProvider {
    fun get(app: MyApp.AppAccessor): UserSessionRepository = app.userSessionRepository()
}
