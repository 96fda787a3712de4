/*
 * A cold Flow of the stored mixer gain. Each collect subscribes to the source preferences flow and
 * maps every snapshot to the gain, or to null when unset.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MixerNormalizedGainFlow(private val source: Flow<Preferences>) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        // A fresh mapper per collect keeps concurrent collectors independent.
        source.collect(MixerNormalizedGainMapper(collector))
    }

    private class MixerNormalizedGainMapper(private val upstream: FlowCollector<Float?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val result = value[PlaygroundDataStore.PreferenceKeys.mixerGain]
            upstream.emit(result)
        }
    }
}
