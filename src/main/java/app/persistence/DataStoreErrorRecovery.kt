/*
 * Shaped for use as a catch handler on a preferences flow. After an IOException, flows reading
 * that single empty snapshot emit their default URLs.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Falls back to empty preferences when reading the DataStore fails with an IOException; rethrows anything else.
internal suspend fun FlowCollector<Preferences>.recoverDataStoreError(cause: Throwable) {
    if (cause is IOException) {
        emit(emptyPreferences())
    } else {
        throw cause
    }
}
