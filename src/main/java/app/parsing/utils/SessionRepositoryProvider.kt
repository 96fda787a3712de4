/*
 * Gives activities the session repository of the application.
 */
package app.parsing.utils

import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

object SessionRepositoryProvider {
    @JvmStatic
    fun provide(app: MyApp): UserSessionRepository = app.userSessionRepository()
}
