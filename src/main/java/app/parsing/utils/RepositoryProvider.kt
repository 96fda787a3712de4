/*
 * Looks the session repository up from any context of the application.
 */
package app.parsing.utils

import android.content.Context
import app.repository.UserSessionRepository
import com.lorsaria.amped.core.MyApp

object RepositoryProvider {
    @JvmStatic
    fun userSessionRepository(context: Context): UserSessionRepository =
        (context.applicationContext as MyApp).userSessionRepository()
}
