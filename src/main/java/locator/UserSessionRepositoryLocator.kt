/*
 * The app-wide user session repository, as held by the application object.
 */
package locator

import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

fun userSessionRepository(): UserSessionRepository = MyApp.userSessionRepository()
