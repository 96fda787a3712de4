/*
 * The application's preferences, reached through the application object.
 */
package hashing

import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp

object HashCombiner {
    fun from(app: MyApp): AppPreferences = app.appPreferences
}
