/*
 * The application's Room database, reached through the application accessor.
 */
package helpers

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.room.AppDatabase

object HashCombiner {
    fun fromApp(accessor: MyApp.AppAccessor): AppDatabase = accessor.getDatabase()
}
