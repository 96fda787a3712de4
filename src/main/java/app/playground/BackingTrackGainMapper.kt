/*
 * Sits between a preferences flow and a gain collector. For each snapshot it forwards the stored
 * backing-track gain, or null when the key is unset.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BackingTrackGainMapper<T>(private val upstream: FlowCollector<Float?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[PlaygroundDataStore.PreferenceKeys.backingTrackGain]
        upstream.emit(result)
    }
}
