/*
 * Hands sign-in code the stored session (auth data, token, user and app data) of the application.
 */
package app.parsing.utils

import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

object PreferencesFactory {
    @JvmStatic
    fun create(app: MyApp): UserSessionRepository = app.userSessionRepository()
}
