/*
 * Persists the backing-track volume by running BackingTrackGainWriter as a DataStore edit; invoke
 * suspends until the edit is committed.
 */
package viewmodels

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.BackingTrackGainWriter
import app.playground.PlaygroundDataStore

class BackingTrackVolumeSetter(private val volume: Float) {

    suspend fun invoke() {
        PlaygroundDataStore.dataStore.edit(BackingTrackGainWriter(volume, null) as suspend (MutablePreferences) -> Unit)
    }
}
