/*
 * Where support and debug code reach the app's stored preferences (for example the content
 * "plist_signature"): the application's AppPreferences.
 */
package app.preferences

import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp

object PreferenceStore {
    fun of(app: MyApp.AppAccessor): AppPreferences = app.instance.coreComponentValue
}

/** The application's AppPreferences, as the lessons view model reaches them. */
fun appPreferences(app: MyApp.AppAccessor): AppPreferences = PreferenceStore.of(app)
