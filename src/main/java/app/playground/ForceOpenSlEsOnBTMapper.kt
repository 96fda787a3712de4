/*
 * Forwards the stored forceOpenSlEsOnBT flag for each preferences snapshot. Null means the key was
 * never written, since saveAudioIoConfig always writes a value.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ForceOpenSlEsOnBTMapper<T>(private val upstream: FlowCollector<Boolean?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[PlaygroundDataStore.PreferenceKeys.forceOpenSlEsOnBT]
        upstream.emit(result)
    }
}
