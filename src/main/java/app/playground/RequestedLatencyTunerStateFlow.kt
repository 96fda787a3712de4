/*
 * Forwards the latency tuner state id from each snapshot downstream; null snapshots throw, and
 * missing keys pass null.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import app.playground.PlaygroundDataStore.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

class RequestedLatencyTunerStateFlow(private val upstream: FlowCollector<Int?>) : FlowCollector<Preferences?> {

	override suspend fun emit(value: Preferences?) {
		upstream.emit(value!![PreferenceKeys.latencyTunerStateId])
	}
}
