/*
 * Serves as the catch handler in PlaygroundDataStore.dataStoreFlow. After emitting the empty
 * preferences the flow completes, so that collector receives no later store changes.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Read failures caused by I/O errors yield empty preferences; anything else is rethrown.
suspend fun FlowCollector<Preferences>.recoverFromIo(exception: Throwable) {
    if (exception is IOException) {
        val emptyPrefs = emptyPreferences()
        emit(emptyPrefs)
        return
    }
    throw exception
}
