/*
 * The application's repositories as the content sync's tier filters reach them: the user session
 * repository, which holds the signed-in user's subscription level and free status.
 */
package app.parsing.utils

import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

object AppRepositories {
    fun userRepository(accessor: MyApp.AppAccessor): UserSessionRepository = accessor.instance.userSessionRepository()
}
