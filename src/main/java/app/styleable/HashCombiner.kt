/*
 * The application's preferences, reached through the application accessor.
 */
package app.styleable

import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp

object HashCombiner {
    fun combine(accessor: MyApp.AppAccessor): AppPreferences = accessor.appPreferences()
}
