/*
 * Persists the guitar volume through a DataStore edit using MixerNormalizedGainWriter; invoke
 * suspends until the edit is committed.
 */
package viewmodels

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.MixerNormalizedGainWriter
import app.playground.PlaygroundDataStore

class GuitarVolumeSetter(private val volume: Float) {

    suspend fun invoke() {
        PlaygroundDataStore.dataStore.edit(MixerNormalizedGainWriter(volume, null) as suspend (MutablePreferences) -> Unit)
    }
}
