/*
 * A cold Flow of the perfect-mode flag taken from a preferences flow. Each collection maps every
 * snapshot to the stored value, or to null when unset.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerfectModeFlow(private val source: Flow<Preferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Suspends until the source flow completes or fails, passing through any of its errors.
        source.collect(PerfectModeMapper(collector))
    }

    private class PerfectModeMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val result = value[PlaygroundDataStore.PreferenceKeys.perfectMode]
            upstream.emit(result)
        }
    }
}
