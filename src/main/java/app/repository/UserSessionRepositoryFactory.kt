/*
 * Hands out the app's one UserSessionRepository.
 */
package app.repository

import com.lorsaria.amped.core.MyApp

object UserSessionRepositoryFactory {
    fun create(app: MyApp.AppAccessor): UserSessionRepository = app.userSessionRepository()
}
